/*
 * Plays text as Morse off the UI thread. onPreExecute converts the text with toMorse, stores the
 * result on the activity and shows it. doInBackground walks that string symbol by symbol, driving
 * the LED and tone with sleeps. onPostExecute marks the whole string done and clears isPlaying.
 * Sound is fixed when the tone generator is made, but flash is checked at every signal.
 */
package app.morse;

import android.media.AudioManager;
import android.media.ToneGenerator;
import android.os.AsyncTask;

import com.valrarix.bright.flashlight.MorseSignalActivity;

/**
 * Turns the text into Morse and plays it: the LED when flash is on, a tone when sound is on. A dot
 * lasts one unit, a dash three, with a unit between signals, three between letters and seven
 * between words.
 */
public class MorseTask extends AsyncTask<Void, Void, Void> {
    /**
     * Every duration is a multiple of this; for example "..." is three 100 ms flashes with 100 ms
     * gaps.
     */
    public static final int UNIT_MS = 100;
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    /**
     * CODES[i] is the code for LETTERS.charAt(i), so both must keep the same order and length.
     */
    private static final String[] CODES = {
            ".-", "-...", "-.-.", "-..", ".", "..-.", "--.", "....", "..", ".---", "-.-", ".-..", "--",
            "-.", "---", ".--.", "--.-", ".-.", "...", "-", "..-", "...-", ".--", "-..-", "-.--", "--..",
            "-----", ".----", "..---", "...--", "....-", ".....", "-....", "--...", "---..", "----."
    };

    public final MorseSignalActivity activity;
    public final String text;

    public MorseTask(MorseSignalActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    /**
     * Letters apart by a space, words by " / "; characters without a code are left out.
     */
    public static String toMorse(String text) {
        StringBuilder morse = new StringBuilder();
        // Example: "sos  hi!" splits into SOS and HI! and gives "... --- ... / .... .."; "!" has
        // no code and is dropped, and a word made only of uncoded characters adds nothing, not
        // even a separator.
        for (String word : text.toUpperCase().trim().split("\\s+")) {
            StringBuilder letters = new StringBuilder();
            for (char c : word.toCharArray()) {
                int index = LETTERS.indexOf(c);
                if (index >= 0) {
                    letters.append(letters.length() > 0 ? " " : "").append(CODES[index]);
                }
            }
            if (letters.length() > 0) {
                morse.append(morse.length() > 0 ? " / " : "").append(letters);
            }
        }
        return morse.toString();
    }

    @Override
    protected void onPreExecute() {
        activity.morseText = toMorse(text);
        MorseSignalActivity.showColoredText(activity, "", activity.morseText);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        String morse = activity.morseText;
        ToneGenerator tone = activity.soundEnabled ? new ToneGenerator(AudioManager.STREAM_MUSIC, ToneGenerator.MAX_VOLUME) : null;
        try {
            // isCancelled is checked before each symbol; an interrupt during a sleep ends the loop
            // through the catch below.
            for (int i = 0; i < morse.length() && !isCancelled(); i++) {
                MorseSignalActivity.highlightProgress(activity, i);
                char symbol = morse.charAt(i);
                if (symbol == ' ' || symbol == '/') {
                    // With the unit after each signal, " " makes a letter gap of three units and
                    // " / " a word gap of seven.
                    Thread.sleep(2 * UNIT_MS);
                } else {
                    // Example at 100 ms: a dash lights for 300 ms, then stays dark for 100 ms; the
                    // following " " adds 200 ms, so 300 ms pass between letters.
                    int units = symbol == '.' ? 1 : 3;
                    signal(true);
                    if (tone != null) {
                        tone.startTone(ToneGenerator.TONE_DTMF_0, units * UNIT_MS);
                    }
                    Thread.sleep(units * UNIT_MS);
                    signal(false);
                    Thread.sleep(UNIT_MS);
                }
            }
        } catch (InterruptedException ignored) {
            // Cancelled while waiting.
        } finally {
            // Runs even after an interrupt, so the LED is switched off and the tone generator is
            // released on every exit.
            signal(false);
            if (tone != null) {
                tone.release();
            }
        }
        return null;
    }

    private void signal(boolean on) {
        // With flash off or no LED controller nothing happens; a failing LED call is printed and
        // playback goes on.
        if (activity.flashEnabled && activity.ledController != null) {
            try {
                if (on) {
                    activity.ledController.turnOn();
                } else {
                    activity.ledController.turnOff();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        // Passing the length of the whole string marks every symbol as played.
        MorseSignalActivity.highlightProgress(activity, activity.morseText.length());
        activity.isPlaying = false;
    }
}

package U0;

/**
 * The Morse screen's interstitial, loaded by the main screen ahead of time.
 */
public class MorseInterstitialManager extends InterstitialAdsManager {
}

package app.ads;

/**
 * The Morse screen's interstitial, loaded by the main screen ahead of time.
 */
public class MorseInterstitialManager extends InterstitialAdsManager {
}

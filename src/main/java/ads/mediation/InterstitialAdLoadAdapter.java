/*
 * Relays interstitial load results to the mediation interstitial listener. On success it stores
 * the loaded ad on the adapter and attaches a ResultHandler for full-screen content events before
 * reporting the load.
 */
package ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialListener;
import com.google.android.gms.common.util.VisibleForTesting;

/** Forwards interstitial ad load events to the mediation interstitial listener. */
@VisibleForTesting
public final class InterstitialAdLoadAdapter extends InterstitialAdLoadCallback {

  /**
   * Mediation adapter.
   */
  @VisibleForTesting
  public final AbstractAdViewAdapter adapter;

  /**
   * Mediation interstitial listener.
   */
  @VisibleForTesting
  public final MediationInterstitialListener listener;

  public InterstitialAdLoadAdapter(
      AbstractAdViewAdapter adapter, MediationInterstitialListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void onAdFailedToLoad(final LoadAdError loadAdError) {
	listener.onAdFailedToLoad(adapter, loadAdError);
  }

  @Override
  public final void onAdLoaded(final InterstitialAd interstitialAd) {
    // The ad is stored and its full-screen callback set before onAdLoaded, so listener code that
    // shows the ad at once finds it on the adapter with its events already routed.
    adapter.mInterstitialAd = interstitialAd;
    interstitialAd.setFullScreenContentCallback(new ResultHandler(adapter, listener));
    listener.onAdLoaded(adapter);
  }
}

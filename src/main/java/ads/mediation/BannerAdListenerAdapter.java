/*
 * Relays each banner ad lifecycle callback and each app event to the mediation banner listener,
 * passing the stored adapter with every call so the listener can tell which adapter raised it.
 * Beyond the two final references set in the constructor, it keeps no state of its own.
 */
package ads.mediation;

import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AppEventListener;
import com.google.android.gms.ads.internal.client.zza;
import com.google.android.gms.ads.mediation.MediationBannerListener;
import com.google.android.gms.common.util.VisibleForTesting;

/** Forwards banner ad events to the mediation banner listener. */
@VisibleForTesting
public final class BannerAdListenerAdapter extends AdListener implements AppEventListener, zza {

  /**
   * Mediation adapter.
   */
  @VisibleForTesting
  public final AbstractAdViewAdapter adapter;

  /**
   * Mediation banner listener.
   */
  @VisibleForTesting
  public final MediationBannerListener listener;

  public BannerAdListenerAdapter(AbstractAdViewAdapter adapter, MediationBannerListener listener) {
    this.adapter = adapter;
    this.listener = listener;
  }

  @Override
  public final void onAdClicked() {
	listener.onAdClicked(adapter);
  }

  @Override
  public final void onAdClosed() {
	listener.onAdClosed(adapter);
  }

  @Override
  public final void onAdFailedToLoad(final LoadAdError loadAdError) {
	// The load error is handed on unchanged, so the listener sees the same code and message the ad
	// SDK reported.
	listener.onAdFailedToLoad(adapter, loadAdError);
  }

  @Override
  public final void onAdLoaded() {
	listener.onAdLoaded(adapter);
  }

  @Override
  public final void onAdOpened() {
	listener.onAdOpened(adapter);
  }

  @Override
  public final void onAppEvent(final String name, final String info) {
	// App events have no named callback here; they go through the listener's zzd call with name
	// and info passed as received.
	listener.zzd(adapter, name, info);
  }
}

/*
 * Packs many unrelated roles into one class: each constructor fixes kind and stores up to two
 * collaborators in primary and secondary, and each method casts those fields back to the types its
 * role expects. Calling a method meant for another role fails at its cast, so a caller must pair
 * the constructor it used with the matching methods. The board role (kind 6) scans a LevelBoard's
 * layers for start and end cells, and the actor roles (kinds 1 to 3) bind scene nodes. The other
 * roles forward interface callbacks to their stored collaborators, and zzb(Object) and
 * zza(Throwable) branch on kind because several roles share them.
 */
package app.core;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import cn.lorrolix.match3.core.enums.Direction;

import com.android.billingclient.api.c0_2;
import com.android.billingclient.api.e0_2;
import com.android.billingclient.api.o_2;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.lorrolix.common.uiediter.entry.ActionDefine;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterscrollerAd;
import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.zzl;
import com.google.android.gms.internal.ads.a2_2;
import com.google.android.gms.internal.ads.j6_2;
import com.google.android.gms.internal.ads.o9_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzaah;
import com.google.android.gms.internal.ads.zzaao;
import com.google.android.gms.internal.ads.zzaar;
import com.google.android.gms.internal.ads.zzajg;
import com.google.android.gms.internal.ads.zzajh;
import com.google.android.gms.internal.ads.zzajp;
import com.google.android.gms.internal.ads.zzajt;
import com.google.android.gms.internal.ads.zzalr;
import com.google.android.gms.internal.ads.zzbed;
import com.google.android.gms.internal.ads.zzbii;
import com.google.android.gms.internal.ads.zzbme;
import com.google.android.gms.internal.ads.zzbmn;
import com.google.android.gms.internal.ads.zzboe;
import com.google.android.gms.internal.ads.zzboz;
import com.google.android.gms.internal.ads.zzbpj;
import com.google.android.gms.internal.ads.zzbzt;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzcan;
import com.google.android.gms.internal.ads.zzcfb;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzcrt;
import com.google.android.gms.internal.ads.zzdhy;
import com.google.android.gms.internal.ads.zzdiy;
import com.google.android.gms.internal.ads.zzdsn;
import com.google.android.gms.internal.ads.zzdtt;
import com.google.android.gms.internal.ads.zzern;
import com.google.android.gms.internal.ads.zzery;
import com.google.android.gms.internal.ads.zzerz;
import com.google.android.gms.internal.ads.zzfc;
import com.google.android.gms.internal.ads.zzfd;
import com.google.android.gms.internal.ads.zzfdi;
import com.google.android.gms.internal.ads.zzfdu;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzfvn;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.auth.zze;
import com.google.android.gms.internal.consent_sdk.zzay;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzdq;
import com.google.android.gms.internal.measurement.zzap;
import com.google.android.gms.internal.measurement.zzg;
import com.google.android.gms.internal.play_billing.zzb;

import app.slot.Slot;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.actor.SpineActor;

import app.ui.MenuPanelBinder;

import org.json.JSONObject;

import app.resource.NumberParser;

import board.BoardGrid;
import board.LevelBoard;
import board.GameElement;

import app.magic.HelpMagic;
import app.game.view.GameView;

/**
 * One field pair serves every role, so what primary and secondary hold depends on the constructor
 * that set kind.
 */
public class MultiRoleAdapter implements 
		app.script.ScopeFunction,
		zzajg,
		zzcan,
		MediationAdLoadCallback,
		zzery,
		zzfvn,
		zzbed,
		zzay,
		app.account.BinderCall {

	/** Primary content object depending on role. */
	public Object primary;

	/** Secondary content object depending on role. */
	public Object secondary;

	/** The role type identifier. */
	public final int kind;

	/** Cached instance. */
	public static MultiRoleAdapter instance;

	/**
	 * Kinds 1, 2 and 3 leave both fields null until bindActors fills them. Every other kind,
	 * including the singleton's 0, gets a HashMap and a HashSet with initial capacity 2.
	 */
	public MultiRoleAdapter(int kind) {
		this.kind = kind;
		if (kind == 1) {
		} else if(kind == 2) {
		}else if(kind == 3) {
		}else {
			primary = new HashMap<String, Object>();
			secondary = new HashSet<String>(2);
		}
	}

	/**
	 * The board is stored before loadStartPoints runs, because that method reads primary as a
	 * LevelBoard.
	 */
	public MultiRoleAdapter(LevelBoard board) {
		this.kind = 6;
		this.primary = board;
		loadStartPoints();
	}

	/**
	 * Synchronized so that concurrent first calls create a single kind 0 instance.
	 */
	public static synchronized MultiRoleAdapter getInstance() {
		if (instance == null) {
			instance = new MultiRoleAdapter(0);
		}
		return instance;
	}

	/**
	 * Starts from bottom, and only the exact upper-case values change it. A cell with "up", an
	 * unknown value or no entry in the drops layer keeps bottom, the same result as "DOWN".
	 */
	public Direction getDropDirection(int x, int y) {
		Direction direction = Direction.bottom;
		if (((LevelBoard) primary).levelData.hasLayer("drops")) {
			String v = ((LevelBoard) primary).levelData.getLayerValue(x, y, "drops");
			if (v != null) {
				if ("UP".equals(v))
					direction = Direction.top;
				else if ("DOWN".equals(v))
					direction = Direction.bottom;
				else if ("LEFT".equals(v))
					direction = Direction.left;
				else if ("RIGHT".equals(v))
					direction = Direction.right;
			}
		}
		return direction;
	}

	@Override
	public zzg apply(zzap value) {
		// Calls zza on the stored zzg scope, passes the stored name and the value to zzf on the
		// result, and returns that result rather than the stored scope.
		zzg scope = ((zzg) primary).zza();
		scope.zzf((String) secondary, value);
		return scope;
	}

	/**
	 * Checks every layer whose name starts with "pointSeeds", in the order getLayerNames gives.
	 * For example, pointSeeds1="A" and pointSeeds2="" at this cell yield ["A"], because null and
	 * empty values are skipped.
	 */
	public List<String> getPointSeeds(int x, int y) {
		List<String> seeds = new ArrayList<String>();
		for (String lname : ((LevelBoard) primary).levelData.getLayerNames()) {
			if (lname.startsWith("pointSeeds")) {
				String v = ((LevelBoard) primary).levelData.getLayerValue(x, y, lname);
				if (v != null && !"".equals(v)) {
					seeds.add(v);
				}
			}
		}
		return seeds;
	}

	/**
	 * Kind 1 binds reminderGroup and bee, and kind 2 binds new and spine. Any other kind,
	 * including 3, binds countLabel and ok. An actor of another type fails at its cast, while a
	 * missing one leaves the field null.
	 */
	public void bindActors(Group node) {
		switch (kind) {
		case 1:
			primary = (Group) node.findActor("reminderGroup");
			secondary = (SpineActor) node.findActor("bee");
			break;
		case 2:
			primary = (Image) node.findActor("new");
			secondary = (SpineActor) node.findActor("spine");
			break;
		default:
			primary = (Label) node.findActor("countLabel");
			secondary = (Image) node.findActor("ok");
			break;
		}
	}

	/**
	 * Pre-calculates the start points and end points
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public void loadStartPoints() {
		// Replaces secondary with a holder whose primary and secondary the adds below cast to
		// List: start slots go in the first and end cells in the second.
		secondary = new DispatchHolder(4);
		Map<GridPoint2, Map<String, String>> data = ((LevelBoard) primary).levelData.getDataMap();
		// The scan is row by row, so both lists are ordered by y and then x. For example, (2,0)
		// comes before (0,1).
		for (int y = 0; y < ((LevelBoard) primary).sizeY; y++) {
			for (int x = 0; x < ((LevelBoard) primary).sizeX; x++) {
				// A cell counts as a start point only when its startPoints value is exactly
				// "START". Its seeds and drop direction come from the same cell.
				Map<String, String> level = BoardGrid.valueAt(x, y, data);
				String startPointCandi = level.get("startPoints");
				String endPointCandi = level.get("endPoints");
				if (startPointCandi != null && "START".equals(startPointCandi)) {
					List<String> seeds = getPointSeeds(x, y);
					Slot startPoint = new Slot(x, y, seeds);
					startPoint.direction = getDropDirection(x, y);
					((List) ((DispatchHolder) this.secondary).primary).add(startPoint);
				}
				// Both "END" and "B_THROUGH" cells go into the same end-point list, so readers of
				// that list cannot tell them apart.
				if (endPointCandi != null) {
					if ("END".equals(endPointCandi)) {
						GridPoint2 endPoint = new GridPoint2(x, y);
						((List) ((DispatchHolder) this.secondary).secondary).add(endPoint);
					} else if ("B_THROUGH".equals(endPointCandi)) {
						GridPoint2 endPoint = new GridPoint2(x, y);
						((List) ((DispatchHolder) this.secondary).secondary).add(endPoint);
					}
				}
			}
		}
	}

	/**
	 * 应用入参（为Action定义赋值，刷入param）
	 */
	public void applyActionParams(ActionDefine ad, Map<String, Object> params) {
		// 应用配置参数
		if (NumberParser.isNotEmpty(ad.name)) {
			// Each key is split at its first dot. With ad.name "spin", the key "spin.speed" sets
			// param "speed", and "spin.a.b" sets "a.b". Keys with no dot, or with an empty
			// namespace, are ignored.
			for (String key : params.keySet()) {
				int idx = key.indexOf(".");
				if (idx >= 0) {
					String namespace = key.substring(0, idx);
					String name = key.substring(idx + 1);
					Object value = params.get(key);
					if (NumberParser.isNotEmpty(namespace)) {
						if (namespace.equals(ad.name)) {
							ad.params.put(name, value);
						}
					}
				}
			}
		}
		// 递归配置子action
		if (ad.children != null) {
			// Children are always visited, even when the parent has no name, and each child is
			// matched against its own name using the same flat map.
			for (ActionDefine child_ad : ad.children) {
				applyActionParams(child_ad, params);
			}
		}
	}

	/**
	 * Kind 10 only. The lock on the flag keeps lookup and flag update together across threads.
	 * After a ClassNotFoundException the flag stays set, and every later call returns null without
	 * trying again. Other lookup failures are rethrown and leave the flag false, so the next call
	 * retries.
	 */
	public zzaao createExtractor(Object... optionalParameters) {
		Constructor<? extends zzaao> constructor;
		synchronized (secondary) {
			if (!((AtomicBoolean) secondary).get()) {
				try {
					constructor = ((zzaah) primary).zza();
				} catch (ClassNotFoundException e) {
					// the extension is not available; remember that and stop trying
					((AtomicBoolean) secondary).set(true);
					constructor = null;
				} catch (Exception e) {
					throw new RuntimeException("Error instantiating extension", e);
				}
			} else {
				constructor = null;
			}
		}
		if (constructor == null) {
			return null;
		} else {
			try {
				// The instance is created outside the lock, so slow constructors do not block
				// other callers.
				return (zzaao) constructor.newInstance(optionalParameters);
			} catch (Exception e) {
				throw new IllegalStateException("Unexpected error creating extractor", e);
			}
		}
	}

	/**
	 * Kind 7 only. When flag c is set, the receiver is unregistered and the flag is cleared, so a
	 * second call takes the else branch and logs instead of calling Context.unregisterReceiver
	 * again.
	 */
	public void unregisterReceiver() {
		Context context = (Context) primary;
		e0_2 billingBroadcastReceiver = (e0_2) secondary;
		if (billingBroadcastReceiver.c) {
			context.unregisterReceiver((e0_2) billingBroadcastReceiver.d.secondary);
			billingBroadcastReceiver.c = false;
		} else {
			zzb.zzo("BillingBroadcastManager", "Receiver is not registered.");
		}
	}

	// mediation
	@Override
	public void onFailure(String errorMessage) {
		// Wraps the message in an AdError with code 0 and domain "undefined", so both failure
		// paths report through the AdError overload.
		onFailure(new AdError(0, errorMessage, "undefined"));
	}

	@Override
	public Object onSuccess(Object mediationInterscrollerAd) {
		// Kind 14 only. A null ad is reported to the listener as a failure and the method returns
		// null. Otherwise the ad is forwarded and a j6_2 built from secondary is returned.
		j6_2 mediationInterscrollerAdAdapter = null;
		MediationInterscrollerAd ad = ((MediationInterscrollerAd) mediationInterscrollerAd);
		if (ad == null) {
			zzbzt.zzj("Adapter incorrectly returned a null ad. The onFailure() callback should be called if an adapter fails to load an ad.");

			try {
				((zzbpj) primary).zze("Adapter returned null.");
			} catch (RemoteException e) {
				// A RemoteException is logged and not rethrown, so the caller still gets its
				// result even when the listener could not be reached.
				zzbzt.zzh("", e);
			}
		} else {
			try {
				((zzbpj) primary).zzh(new zzboz(ad));
			} catch (RemoteException e) {
				zzbzt.zzh("", e);
			}

			mediationInterscrollerAdAdapter = new j6_2((zzboe) secondary);
		}

		return mediationInterscrollerAdAdapter;
	}

	@Override
	public void onFailure(AdError adError) {
		try {
			((zzbpj) primary).zzf(adError.zza());
		} catch (RemoteException e) {
			zzbzt.zzh("", e);
		}
	}

	@Override
	public Object zza(IBinder accountManagerFuture) throws RemoteException, GoogleAuthException, IOException {
		// Kind 9 only. The stored string and Bundle go to zzd. Despite the local variable's name,
		// the "Error" entry becomes the exception message when booleanResult is false. On success
		// the method returns null.
		Bundle bundle = zze.zzb(accountManagerFuture).zzd((String) primary, (Bundle) secondary);
		zzl.d(bundle);
		String authToken = bundle.getString("Error");
		if (!bundle.getBoolean("booleanResult")) {
			throw new GoogleAuthException(authToken);
		} else {
			return null;
		}
	}

	/**
	 * Does nothing for any kind.
	 */
	@Override
	public void zzb(zzfl format, zzaar output, zzajt idGenerator) {
	}

	@Override
	public void zzb(Object object) {
		// Kind 16 calls zzcrt.a on the task before passing the result to the wrapped callback.
		// Kinds 18 and 19 use their stored name or text. Every other kind falls to the default
		// branch and fails at its cast unless it was built with kind 20's constructor.
		switch (kind) {
			case 16: {
				zzcrf aw = (zzcrf) object;
				zzcrt cw = (zzcrt) secondary;
				zzcrt.a(cw);
				((zzfvn) primary).zzb(aw);
				break;
			}
			case 18: {
				zzcfb windowControllerService = (zzcfb) object;
				windowControllerService.zzau((String) primary, (zzbii) secondary);
				break;
			}
			case 19: {
				zzdsn slidingPaneLayout = (zzdsn) object;
				slidingPaneLayout.zzf();
				((zzdtt) secondary).e.zzk((String) primary);
				break;
			}
			default: {
				zzfdu windowControllerService = (zzfdu) secondary;
				windowControllerService.f.c.zzd((zzfdi) primary);
				break;
			}
		}
	}

	// ---------------
	// For zzfvn
	// ---------------
	@Override
	public void zza(Throwable cause) {
		// Mirrors zzb(Object): kind 16 calls zzcrt.a and then forwards the failure, kinds 18 and
		// 19 ignore it, and the default branch expects kind 20's fields.
		switch (kind) {
		case 16: {
			zzcrt cw = (zzcrt) secondary;
			zzcrt.a(cw);
			((zzfvn) primary).zza(cause);
			break;
		}
		case 18: {
			break;
		}
		case 19: {
			break;
		}
		default: {
			zzfdu windowControllerService = (zzfdu) secondary;
			windowControllerService.f.c.zzb((zzfdi) primary, cause);
			break;
		}
		}
	}

	@Override
	public void zza(zzfd packet) {
		if (packet.zzk() != 0)
			return;
		else {
			if ((packet.zzk() & 128) == 0)
				return;
			else {
				packet.zzG(6);
				int count = packet.zza() / 4;

				for (int i = 0; i < count; ++i) {
					packet.zzA(((zzfc) primary), 4);
					int programNumber = ((zzfc) primary).zzd(16);
					((zzfc) primary).zzl(3);
					if (programNumber == 0) {
						((zzfc) primary).zzl(13);
					} else {
						int pid = ((zzfc) primary).zzd(13);
						if (((zzajp) secondary).e.get(pid) == null) {
							((zzajp) secondary).e.put(pid, new zzajh(new a2_2(((zzajp) secondary), pid)));
							((zzajp) secondary).k++;
						}
					}
				}
				((zzajp) secondary).e.remove(0);
			}
		}
	}

	@Override
	public zzery zza(zzern dependency) {
		// Builder-style: replaces secondary and returns this so calls can chain. zzb_3 reads the
		// value afterwards.
		secondary = dependency;
		return this;
	}

	@Override
	public zzay zza(zzbs dependency) {
		// Same chaining pattern for kind 21. zzb_4 reads the stored value afterwards.
		secondary = dependency;
		return this;
	}

	// -----------------------------------------------------------------------------------------------
	// start of constructors
	// -----------------------------------------------------------------------------------------------

	public MultiRoleAdapter(zzajp reader) {
		// The 4-byte zzfc buffer is allocated once and reused by zza(zzfd).
		kind = 11;
		secondary = reader;
		primary = new zzfc(new byte[4], 4);
	}

	/**
	 * The receiver is given this adapter, so the receiver and the adapter reference each other.
	 */
	public MultiRoleAdapter(Context context, o_2 telegramManager, c0_2 telegramManage) {
		kind = 7;
		primary = context;
		secondary = new e0_2(this, telegramManager, telegramManage);
	}

	/**
	 * Both fragment constructors use kind 8 but fill different fields. Only a null check on
	 * primary or secondary tells which fragment type is present.
	 */
	public MultiRoleAdapter(Fragment fragment) {
		kind = 8;
		primary = fragment;
	}

	public MultiRoleAdapter(android.app.Fragment fragment) {
		kind = 8;
		secondary = fragment;
	}

	/**
	 * The board is read once here, so if the view's board is replaced later, secondary still holds
	 * the old one.
	 */
	public MultiRoleAdapter(GameView gameView) {
		kind = 5;
		primary = gameView;
		secondary = gameView.board;
	}

	public MultiRoleAdapter(GameElement entity, HelpMagic magic) {
		kind = 4;
		primary = entity;
		secondary = magic;
	}

	public MultiRoleAdapter(zzg scope, String name) {
		kind = 22;
		primary = scope;
		secondary = name;
	}

	/**
	 * The argument order is reversed relative to the fields: the second argument becomes primary.
	 */
	public MultiRoleAdapter(zzfdu windowControllerService, zzfdi slidingPaneLayout) {
		kind = 20;
		secondary = windowControllerService;
		primary = slidingPaneLayout;
	}

	public MultiRoleAdapter(zzbpj slidingPaneLayout, zzboe slidingPaneLayout1) {
		kind = 14;
		primary = slidingPaneLayout;
		secondary = slidingPaneLayout1;
	}

	public MultiRoleAdapter(String value, Bundle extras) {
		kind = 9;
		primary = value;
		secondary = extras;
	}

	public MultiRoleAdapter(zzcal result, zzbme engine) {
		kind = 13;
		primary = result;
		secondary = engine;
	}

	public MultiRoleAdapter(q9_2 residentMenu) {
		kind = 15;
		primary = residentMenu;
	}

	public MultiRoleAdapter(com.google.android.gms.internal.consent_sdk.f_2 consentComponent) {
		kind = 21;
		primary = consentComponent;
	}

	/**
	 * The flag starts false, so the first createExtractor call attempts the lookup.
	 */
	public MultiRoleAdapter(zzaah loader) {
		kind = 10;
		primary = loader;
		secondary = new AtomicBoolean(false);
	}

	public MultiRoleAdapter(String app_update_downloading, zzalr app_update_downloading1) {
		kind = 12;
		primary = app_update_downloading;
		secondary = app_update_downloading1;
	}

	public MultiRoleAdapter(String name, zzbii handler) {
		kind = 18;
		primary = name;
		secondary = handler;
	}

	/**
	 * The callback goes to primary and the task to secondary, which is the layout zzb(Object) and
	 * zza(Throwable) expect for kind 16.
	 */
	public MultiRoleAdapter(zzcrt task, zzfvn callback) {
		kind = 16;
		secondary = task;
		primary = callback;
	}

	public MultiRoleAdapter(zzdtt tracker, String text) {
		kind = 19;
		secondary = tracker;
		primary = text;
	}

	public MultiRoleAdapter(zzdiy adView, ViewGroup container) {
		kind = 17;
		primary = adView;
		secondary = container;
	}

	@Override
	public zzaz zzb_4() {
		// Needs zza(zzbs) to have run first, because secondary is checked and then passed to the
		// binder along with the consent component.
		zzdq.zzb((zzbs) secondary, zzbs.class);
		return new MenuPanelBinder((com.google.android.gms.internal.consent_sdk.f_2) primary, (zzbs) secondary, null);
	}

	@Override
	public JSONObject zzb() {
		return ((zzdiy) primary).zzp();
	}

	@Override
	public JSONObject zza_3() {
		return ((zzdiy) primary).zzo();
	}

	@Override
	public zzerz zzb_3() {
		// Kind 15 relies on zza(zzern) having stored secondary before this call.
		zzgvw.zzc((zzern) secondary, zzern.class);
		return new o9_2((q9_2) primary, (zzern) secondary, null);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void zzc() {
		// Kind 17 only. If the view's map is null the method returns early. Otherwise the keys of
		// zzdhy.zza are tried in order, and the first key with a non-null value triggers onClick
		// with the stored container. For example, a map holding only the list's second key still
		// produces the click.
		List<String> x = zzdhy.zza;
		final zzdiy adView = (zzdiy) primary;
		final Map map = adView.zzm();
		if (map == null)
			return;
		int size = x.size();
		Object view = null;
		// the click only counts when one of the known assets is present
		for (int i = 0; i < size; ++i) {
			final String s = x.get(i);
			Object value = map.get(s);
			if (value != null) {
				view = value;
				break;
			}
		}

		if (view != null)
			((zzdiy) primary).onClick((ViewGroup) secondary);
	}

	@Override
	public void zzd(MotionEvent event) {
		((zzdiy) primary).onTouch(null, event);
	}

	@Override
	public void zza() {
		((zzcal) primary).zze(new zzbmn("Unable to obtain a JavascriptEngine."));
		((zzbme) secondary).zzb();
	}

}

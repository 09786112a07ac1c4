/*
 * Builds string-keyed HashMaps from injected sources, or wires provider objects, or binds scene
 * actors, all through eight Object fields whose meaning depends on the constructor used. zza, zzb
 * and zzc each start from buildBaseParams and add their own keys. zza_3 reads the result of
 * extraSignals' zzb. Each method casts fields to the types its own constructor stored, so a call
 * on an object built for another role throws ClassCastException or NullPointerException.
 */
package app.ui;

import android.content.Context;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzaol;
import com.google.android.gms.internal.ads.zzaqu;
import com.google.android.gms.internal.ads.zzarj;
import com.google.android.gms.internal.ads.zzark;
import com.google.android.gms.internal.ads.zzars;
import com.google.android.gms.internal.ads.zzary;
import com.google.android.gms.internal.ads.zzasa;
import com.google.android.gms.internal.ads.zzcja;
import com.google.android.gms.internal.ads.zzeug;
import com.google.android.gms.internal.ads.zzeve;
import com.google.android.gms.internal.ads.zzevg;
import com.google.android.gms.internal.ads.zzevl;
import com.google.android.gms.internal.ads.zzevm;
import com.google.android.gms.internal.ads.zzewy;
import com.google.android.gms.internal.ads.zzfac;
import com.google.android.gms.internal.ads.zzfiv;
import com.google.android.gms.internal.ads.zzfjm;
import com.google.android.gms.internal.ads.zzfks;
import com.google.android.gms.internal.ads.zzgvn;
import com.google.android.gms.internal.ads.zzgvp;
import com.google.android.gms.internal.ads.zzgwb;

import app.ui.actor.ActionButton;
import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;

import java.util.HashMap;
import java.util.Map;

// Shared holder: modes 0-3 bind scene actors, mode 4 builds signal maps, mode 5 wires providers.
public class EventParams implements zzfks, zzeug {

    /**
     * 4 and 5 come from the provider constructors; the int constructor accepts any value, and
     * bindViews sends every value other than 0, 1 and 2 to its default branch.
     */
    public final int mode;

    /**
     * Each argument is stored unchanged. buildBaseParams and zzb read appInfo, deviceInfo and
     * clock without null checks, and zza also reads currentTimeProvider that way. signalsParams,
     * viewSignals, eventSignals and extraSignals may be null, because the map builders skip their
     * keys when they are.
     */
    public EventParams(zzfiv appInfo, zzfjm deviceInfo, zzary currentTimeProvider, zzark clock, zzaqu signalsParams, zzasa viewSignals, zzars eventSignals, zzarj extraSignals) {
        this.mode = 4;
        this.appInfo = appInfo;
        this.deviceInfo = deviceInfo;
        this.currentTimeProvider = currentTimeProvider;
        this.clock = clock;
        this.signalsParams = signalsParams;
        this.viewSignals = viewSignals;
        this.eventSignals = eventSignals;
        this.extraSignals = extraSignals;
    }

    /**
     * The field names follow the mode 4 roles. In modes 0-3 the same fields hold labels, groups,
     * images and buttons, and in mode 5 they hold wired providers.
     */
    public Object appInfo;
    public Object deviceInfo;
    public Object currentTimeProvider;
    public Object clock;
    public Object signalsParams;
    public Object viewSignals;
    public Object eventSignals;
    public Object extraSignals;

    /**
     * The mapping differs per branch. For example, deviceInfo gets the Label "infoLabel" in mode
     * 0, the ImageButton "close" in mode 2 and the Group "contentGroup2" by default.
     */
    public void bindViews(Group group) {
        switch (mode) {
            case 0:
                appInfo = (Label) group.findActor("numLabel");
                deviceInfo = (Label) group.findActor("infoLabel");
                currentTimeProvider = (Group) group.findActor("numGroup");
                clock = (ActionButton) group.findActor("buy");
                signalsParams = (Image) group.findActor("boosterImg");
                viewSignals = (Image) group.findActor("itemBg");
                eventSignals = (Image) group.findActor("numBg");
                extraSignals = (Image) group.findActor("off");
                break;
            case 1:
                appInfo = (Label) group.findActor("levelLabel");
                deviceInfo = (Label) group.findActor("nameLabel");
                currentTimeProvider = (Group) group.findActor("levelGroup");
                signalsParams = (Image) group.findActor("bg");
                viewSignals = (Image) group.findActor("img");
                eventSignals = (Image) group.findActor("levelBg");
                extraSignals = (Image) group.findActor("tagImg");
                clock = (ImageButton) group.findActor("lock");
                break;
            case 2:
                deviceInfo = (ImageButton) group.findActor("close");
                currentTimeProvider = (ImageButton) group.findActor("leaderboard");
                clock = (ImageButton) group.findActor("next");
                signalsParams = (ImageButton) group.findActor("prev");
                viewSignals = (BuyButton) group.findActor("buy");
                eventSignals = (BuyButton) group.findActor("play");
                appInfo = (Label) group.findActor("label_help_info");
                extraSignals = (SpineActor) group.findActor("spine");
                break;
            default:
                // Bind views for contentGroups 1-4, close, cancel, titleLabel, spine
                currentTimeProvider = (Group) group.findActor("contentGroup1");
                deviceInfo = (Group) group.findActor("contentGroup2");
                clock = (Group) group.findActor("contentGroup3");
                signalsParams = (Group) group.findActor("contentGroup4");
                viewSignals = (ImageButton) group.findActor("close");
                eventSignals = (BuyButton) group.findActor("cancel");
                appInfo = (Label) group.findActor("titleLabel");
                extraSignals = (SpineActor) group.findActor("spine");
                break;
        }
    }

    /**
     * extraSignals is cast to zzgwb, its zzb result is cast to zzevl, and that value is returned.
     * In mode 5 extraSignals holds what zzgvn.zzc returned for the zzevm.
     */
    @Override
    public zzevl zza_3() {
        return (zzevl) ((zzgwb) extraSignals).zzb();
    }

    /**
     * Adds "lts" to the base map. currentTimeProvider must be set, or the call throws
     * NullPointerException.
     */
    @Override
    public Map zza() {
        var baseParams = buildBaseParams();
        baseParams.put("lts", ((zzary) currentTimeProvider).zza());
        return baseParams;
    }

    /**
     * The base map reads deviceInfo's zzb, while this method also calls its zza and takes "did",
     * "dst" and "doo" from that second result.
     */
    @Override
    public Map zzb() {
        var baseParams = buildBaseParams();
        zzaol deviceInfoPart = ((zzfjm) deviceInfo).zza();
        baseParams.put("gai", ((zzfiv) appInfo).zzd());
        baseParams.put("did", deviceInfoPart.zzg());
        // Stored one lower than returned; a result of 3 is put as 2.
        baseParams.put("dst", deviceInfoPart.zzal() - 1);
        baseParams.put("doo", deviceInfoPart.zzai());
        // "nt", "vs" and "vf" are added only when their sources were given, so callers must allow
        // for maps that lack these keys.
        if (signalsParams != null) {
            baseParams.put("nt", ((zzaqu) signalsParams).zza());
        }
        if (viewSignals != null) {
            baseParams.put("vs", ((zzasa) viewSignals).zzc());
            baseParams.put("vf", ((zzasa) viewSignals).zzb());
        }
        return baseParams;
    }

    @Override
    public Map zzc() {
        var baseParams = buildBaseParams();
        if (extraSignals != null) {
            baseParams.put("vst", ((zzarj) extraSignals).zza());
        }
        return baseParams;
    }

    /**
     * A new HashMap on every call, so each caller can add keys without affecting other maps. "up"
     * reads clock's public field a directly rather than calling a method.
     */
    public Map buildBaseParams() {
        Map params = new HashMap<>();
        zzaol deviceInfoPart = ((zzfjm) deviceInfo).zzb();
        params.put("v", ((zzfiv) appInfo).zzb());
        params.put("gms", ((zzfiv) appInfo).zzc());
        params.put("int", deviceInfoPart.zzh());
        params.put("up", ((zzark) clock).a);
        // A Throwable records the current thread's stack trace when it is constructed, so each map
        // carries the call path that built it.
        params.put("t", new Throwable());
        // All eight "t" keys appear together or not at all, depending only on whether eventSignals
        // is null.
        if (eventSignals != null) {
            params.put("tcq", ((zzars) eventSignals).zzc());
            params.put("tpq", ((zzars) eventSignals).zzg());
            params.put("tcv", ((zzars) eventSignals).zzd());
            params.put("tpv", ((zzars) eventSignals).zzh());
            params.put("tchv", ((zzars) eventSignals).zzb());
            params.put("tphv", ((zzars) eventSignals).zzf());
            params.put("tcc", ((zzars) eventSignals).zza());
            params.put("tpc", ((zzars) eventSignals).zze());
        }
        return params;
    }

    /**
     * The order of assignments matters. Each later constructor reads fields set earlier, cast to
     * zzgwb, so moving a line up would pass null. deviceInfo refers to this object itself, and
     * app's fields F0, G0, q, V, j and a0 feed the constructors.
     */
    public EventParams(q9_2 app, Context context, String adUnitId, zzcja adSize) {
        this.mode = 5;
        this.deviceInfo = this;
        this.appInfo = app;
        // context and adUnitId are stored as zzgvp.zza returns them, and later lines cast them to
        // zzgwb.
        this.currentTimeProvider = zzgvp.zza(context);
        this.clock = zzgvp.zza(adUnitId);
        // signalsParams is built directly with new. viewSignals, eventSignals and extraSignals are
        // each passed through zzgvn.zzc before being stored.
        this.signalsParams = new zzewy((zzgwb) currentTimeProvider, app.F0, app.G0);
        this.viewSignals = zzgvn.zzc(new zzeve(app.F0));
        // eventSignals needs signalsParams and viewSignals, so it comes after both. extraSignals
        // then needs eventSignals, viewSignals and clock.
        this.eventSignals = zzgvn.zzc(new zzevg(
            (zzgwb) currentTimeProvider,
            app.q,
            app.V,
            (zzgwb) signalsParams,
            (zzgwb) viewSignals,
            zzfac.zza(),
            app.j
        ));
        this.extraSignals = zzgvn.zzc(new zzevm(
            app.V,
            (zzgwb) currentTimeProvider,
            (zzgwb) clock,
            (zzgwb) eventSignals,
            (zzgwb) viewSignals,
            app.j,
            app.a0
        ));
    }

    /**
     * For actor binding only. All eight fields stay null until bindViews runs, so calling a map
     * method first throws NullPointerException.
     */
    public EventParams(int mode) {
        this.mode = mode;
    }
}

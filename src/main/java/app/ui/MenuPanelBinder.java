/*
 * Keeps up to seven objects in untyped fields whose meaning depends on variant. With the int
 * constructor, bindActors fills them with scene2d actors. The q9_2 constructor sets variant 4 and
 * relies on the six setters to fill second through seventh before zzh() hands all seven fields to
 * a new l9_2. The three-argument constructor sets variant 5 and wires every field at once, after
 * which zza() reads fifth. Each field is cast on read, so a field holding another variant's type
 * makes the cast throw ClassCastException.
 */
package app.ui;

import app.ui.actor.ActionButton;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.internal.ads.l9_2;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.zzcpa;
import com.google.android.gms.internal.ads.zzcso;
import com.google.android.gms.internal.ads.zzctz;
import com.google.android.gms.internal.ads.zzcuo;
import com.google.android.gms.internal.ads.zzcus;
import com.google.android.gms.internal.ads.zzdav;
import com.google.android.gms.internal.ads.zzdfh;
import com.google.android.gms.internal.ads.zzdfl;
import com.google.android.gms.internal.ads.zzdfm;
import com.google.android.gms.internal.ads.zzdqp;
import com.google.android.gms.internal.ads.zzeft;
import com.google.android.gms.internal.ads.zzewd;
import com.google.android.gms.internal.ads.zzexa;
import com.google.android.gms.internal.ads.zzfbe;
import com.google.android.gms.internal.ads.zzgvw;
import com.google.android.gms.internal.consent_sdk.zzao;
import com.google.android.gms.internal.consent_sdk.zzav;
import com.google.android.gms.internal.consent_sdk.zzax;
import com.google.android.gms.internal.consent_sdk.zzaz;
import com.google.android.gms.internal.consent_sdk.zzbe;
import com.google.android.gms.internal.consent_sdk.zzbf;
import com.google.android.gms.internal.consent_sdk.zzbs;
import com.google.android.gms.internal.consent_sdk.zzbx;
import com.google.android.gms.internal.consent_sdk.zzbz;
import com.google.android.gms.internal.consent_sdk.zzcd;
import com.google.android.gms.internal.consent_sdk.zzdm;
import com.google.android.gms.internal.consent_sdk.zzdn;
import com.google.android.gms.internal.consent_sdk.zzdp;
import com.google.android.gms.internal.consent_sdk.zzdr;

public class MenuPanelBinder implements zzdfl, zzaz {

	public final int variant;
	public Object first;
	public Object second;
	public Object third;
	public Object fourth;
	public Object fifth;
	public Object sixth;
	public Object seventh;

	public MenuPanelBinder(q9_2 component) {
		this.variant = 4;
		this.first = component;
	}

	public void bindActors(Group root) {
		switch (variant) {
		// Variant 0 binds two ActionButtons, four Images and a close ImageButton, in that field
		// order.
		case 0:
			first = (ActionButton) root.findActor("quit");
			second = (ActionButton) root.findActor("retry");
			third = (Image) root.findActor("musicOff");
			fourth = (Image) root.findActor("musicOn");
			fifth = (Image) root.findActor("soundOff");
			sixth = (Image) root.findActor("soundOn");
			seventh = (ImageButton) root.findActor("close");
			break;
		case 1:
			first = (Label) root.findActor("numLabel");
			second = (Label) root.findActor("nameLabel");
			third = (Image) root.findActor("bg");
			fourth = (Image) root.findActor("cup");
			fifth = (Image) root.findActor("headFrame");
			sixth = (Image) root.findActor("headImg");
			seventh = (Image) root.findActor("petHeadImg");
			break;
		case 2:
			first = (Label) root.findActor("levelLabel");
			second = (Label) root.findActor("moveLabel");
			third = (Group) root.findActor("itemsGroup");
			fourth = (Group) root.findActor("moveGroup");
			fifth = (Group) root.findActor("numGroup");
			sixth = (Group) root.findActor("targetsGroup");
			seventh = (ImageButton) root.findActor("setting");
			break;
		// Any variant other than 0, 1 and 2 takes this branch: first is a Label, second and
		// seventh are Groups, and third to sixth are Images.
		default:
			first = (Label) root.findActor("numLabel");
			second = (Group) root.findActor("offGroup");
			seventh = (Group) root.findActor("onGroup");
			third = (Image) root.findActor("doubleTag");
			fourth = (Image) root.findActor("img");
			fifth = (Image) root.findActor("offImg");
			sixth = (Image) root.findActor("onImg");
			break;
		}
	}

	/**
	 * Treats fifth as a zzdr and casts what its zzb() returns to zzbe; in variant 5, fifth holds
	 * the zzdm delegate built by the three-argument constructor.
	 */
	@Override
	public zzbe zza() {
		return (zzbe) ((zzdr) fifth).zzb();
	}

	/**
	 * Passes fourth to seventh with their classes to zzgvw.zzc, then builds an l9_2 from first,
	 * the six setter-filled fields, new zzcso, zzfbe, zzctz and zzdqp instances, zzeft.zza() and
	 * two nulls.
	 */
	@Override
	public zzdfm zzh() {
		zzgvw.zzc((zzdav) fourth, zzdav.class);
		zzgvw.zzc((zzcus) fifth, zzcus.class);
		zzgvw.zzc((zzdfh) sixth, zzdfh.class);
		zzgvw.zzc((zzcpa) seventh, zzcpa.class);
		return new l9_2((q9_2) first, (zzcpa) seventh, (zzdfh) sixth, new zzcso(), new zzfbe(), new zzctz(), new zzdqp(), (zzdav) fourth, (zzcus) fifth, zzeft.zza(), null, (zzexa) second, (zzewd) third, null);
	}

	/**
	 * Each setter stores its argument in one field and returns this, so the calls can be chained
	 * before zzh(): zza(zzewd) fills third, zzb second, zzc seventh, zzd sixth, zze fourth and zzf
	 * fifth.
	 */
	@Override
	public zzcuo zza(zzewd value) {
		this.third = value;
		return this;
	}

	@Override
	public zzcuo zzb(zzexa value) {
		this.second = value;
		return this;
	}

	@Override
	public zzdfl zzc(zzcpa value) {
		this.seventh = value;
		return this;
	}

	@Override
	public zzdfl zzd(zzdfh value) {
		this.sixth = value;
		return this;
	}

	@Override
	public zzdfl zze(zzdav value) {
		this.fourth = value;
		return this;
	}

	@Override
	public zzdfl zzf(zzcus value) {
		this.fifth = value;
		return this;
	}

	/**
	 * Variant 5: first is the component, second is this object, third is a zzdn-wrapped zzbz over
	 * component.c, fourth is the zzdp-wrapped options, and fifth starts as an empty zzdm.
	 */
	public MenuPanelBinder(com.google.android.gms.internal.consent_sdk.f_2 component, zzbs options, zzao extra) {
		this.variant = 5;
		this.second = this;
		this.first = component;
		zzdr source = component.c;
		this.third = zzdn.zza(new zzbz(source));
		this.fourth = zzdp.zza(options);
		zzdm delegate = new zzdm();
		fifth = delegate;
		com.google.android.gms.internal.consent_sdk.f_2 parent = (com.google.android.gms.internal.consent_sdk.f_2) this.first;
		zzdr sourceC = parent.c;
		zzdr cached = (zzdr) this.third;
		zzav defaults = com.google.android.gms.internal.consent_sdk.g_2.a;
		zzax factory = com.google.android.gms.internal.consent_sdk.h_2.a;
		zzdr sourceJ = parent.j;
		zzdr sourceK = parent.k;
		zzdr sourceD = parent.d;
		// built and wrapper both take cached, the same object stored in third, so they share one
		// instance rather than each making its own zzbz.
		zzcd built = new zzcd(sourceC, cached, defaults, factory, sourceJ, sourceK, delegate, sourceD);
		sixth = built;
		zzbx wrapper = new zzbx(cached, defaults, built);
		seventh = wrapper;
		zzdr sourceC2 = parent.c;
		zzdr sourceE = parent.e;
		zzdr sourceD2 = parent.d;
		zzdr optionsProvider = (zzdr) this.fourth;
		// The last step gives delegate its value, a zzdn-wrapped zzbf that needs wrapper and
		// therefore built; built already received delegate, so creating delegate empty and filling
		// it last lets built reach an object made after it.
		zzdm.zza(delegate, zzdn.zza(new zzbf(sourceC2, sourceE, cached, sourceD2, optionsProvider, wrapper)));
	}

	/**
	 * Plain binder: variant only picks the bindActors branch, and every field stays null until
	 * bindActors runs.
	 */
	public MenuPanelBinder(int variant) {
		this.variant = variant;
	}
}

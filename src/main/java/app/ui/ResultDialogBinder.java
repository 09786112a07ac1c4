/*
 * Keeps five untyped fields whose contents depend on variant. bindActors fills them with scene2d
 * actors and copies them into five alias fields. The variant 7 constructor fills them for zza()
 * and zzb_3(), and the variant 8 constructor fills them for zza(View). Each read casts its field,
 * so a field holding another variant's type makes the cast throw ClassCastException.
 */
package app.ui;

import android.view.View;

import app.ui.actor.BuyButton;
import app.ui.actor.SpineActor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.ads.internal.zzf;
import com.google.android.gms.internal.ads.q9_2;
import com.google.android.gms.internal.ads.z9;
import com.google.android.gms.internal.ads.zzcal;
import com.google.android.gms.internal.ads.zzdrd;
import com.google.android.gms.internal.ads.zzdrh;
import com.google.android.gms.internal.ads.zzdrn;
import com.google.android.gms.internal.ads.zzdro;
import com.google.android.gms.internal.ads.zzdrr;
import com.google.android.gms.internal.ads.zzdrs;
import com.google.android.gms.internal.ads.zzehm;
import com.google.android.gms.internal.ads.zzehr;
import com.google.android.gms.internal.ads.zzezf;
import com.google.android.gms.internal.ads.zzezr;

public class ResultDialogBinder implements zzdrd, zzf {

	public final int variant;
	public Object fifth;
	public Object third;
	public Object fourth;
	public Object first;
	public Object second;
	/** The shop and export dialogs' names for first, second, third, fourth and fifth (set by bindActors). */
	public Object timestamp, text, source, payload, owner;

	/**
	 * Variant 7: fifth points back at this object, and third, fourth, first and second hold the
	 * q9_2, z9, Long and String that zza() and zzb_3() read.
	 */
	public ResultDialogBinder(q9_2 component, z9 config, Long num, String string) {
		variant = 7;
		this.fifth = this;
		this.third = component;
		this.fourth = config;
		this.first = num;
		this.second = string;
	}

	public void bindActors(Group root) {
		switch (variant) {
		// Slot types differ by variant; fifth, for instance, is an ImageButton here, a Label in
		// variant 4 and a SpineActor in variant 5.
		case 0:
			first = (Label) root.findActor("numLabel");
			second = (Group) root.findActor("numGroup");
			third = (Image) root.findActor("numBg");
			fourth = (Image) root.findActor("ok");
			fifth = (ImageButton) root.findActor("boosterImg");
			break;
		case 1:
			first = (Label) root.findActor("starLabel");
			second = (Label) root.findActor("nameLabel");
			third = (Image) root.findActor("buildInfoBg");
			fourth = (Image) root.findActor("icon");
			fifth = (Image) root.findActor("star");
			break;
		case 2:
			second = (Group) root.findActor("bottomGroup");
			first = (Group) root.findActor("contentGroup");
			fourth = (Group) root.findActor("titleGroup");
			third = (Image) root.findActor("loading");
			fifth = (ImageButton) root.findActor("close");
			break;
		case 3:
			first = (Label) root.findActor("fromLabel");
			fourth = (Label) root.findActor("toLabel");
			second = (Group) root.findActor("propertyLineGroup");
			third = (Image) root.findActor("close");
			fifth = (BuyButton) root.findActor("export");
			break;
		case 4:
			first = (Label) root.findActor("textLabel");
			third = (Image) root.findActor("frameBg");
			fourth = (Image) root.findActor("frameDirect");
			second = (BuyButton) root.findActor("confirm");
			fifth = (Label) root.findActor("skip");
			break;
		case 5:
			second = (BuyButton) root.findActor("quit");
			third = (BuyButton) root.findActor("resume");
			first = (Label) root.findActor("info");
			fourth = (Label) root.findActor("winStreakInfo");
			fifth = (SpineActor) root.findActor("bird");
			break;
		// Any variant other than 0 to 5 takes this branch, where third is a Group and fourth a
		// BuyButton from "play".
		default:
			first = (Label) root.findActor("timeLabel");
			second = (Group) root.findActor("notOpenGroup");
			third = (Group) root.findActor("timeGroup");
			fifth = (ImageButton) root.findActor("close");
			fourth = (BuyButton) root.findActor("play");
			break;
		}
		// The aliases copy the references as they are at this point, so a later write to first
		// through fifth does not reach them, and neither non-int constructor sets them; in variant
		// 3, timestamp becomes the "fromLabel" Label and payload the "toLabel" Label.
		timestamp = first;
		text = second;
		source = third;
		payload = fourth;
		owner = fifth;
	}

	/**
	 * Unboxes first as a long, so a null first throws NullPointerException, then passes it with
	 * config.a, zzdrh.zzc(config.b), the q9_2 in third and the String in second to zzdro.zza.
	 */
	@Override
	public zzdrn zza() {
		long dialog = (Long) first;
		z9 config = (z9) fourth;
		return zzdro.zza(dialog, config.a, zzdrh.zzc(config.b), (q9_2) third, (String) second);
	}

	/**
	 * Takes the same inputs as zza(), but builds the result through zzdrs.zza.
	 */
	@Override
	public zzdrr zzb_3() {
		long dialog = (Long) first;
		z9 config = (z9) fourth;
		return zzdrs.zza(dialog, config.a, zzdrh.zzc(config.b), (q9_2) third, (String) second);
	}

	/**
	 * Variant 8 stores what zza(View) reads: the zzehm in fifth, the zzcal in first, the zzezr in
	 * second, the zzezf in third and the zzehr in fourth.
	 */
	public ResultDialogBinder(zzehm object, zzcal result, zzezr request, zzezf config, zzehr handler) {
		variant = 8;
		this.fifth = object;
		this.first = result;
		this.second = request;
		this.third = config;
		this.fourth = handler;
	}

	public ResultDialogBinder(int variant) {
		this.variant = variant;
	}

	@Override
	public void zzb() {
	}

	@Override
	public void zzc() {
	}

	/**
	 * Calls zza on the d field of the zzehm in fifth with second, third, the given view and
	 * fourth, and hands the result to zzd on the zzcal in first.
	 */
	@Override
	public void zza(View view) {
		((zzcal) first).zzd(((zzehm) fifth).d.zza((zzezr) second, (zzezf) third, view, (zzehr) fourth));
	}

}

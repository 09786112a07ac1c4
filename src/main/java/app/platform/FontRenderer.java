/*
 * Renders a text string to a libGDX Pixmap through Android's Paint and Canvas. renderText picks a
 * typeface from assets, caching it per font name in typefaces, then measures the label and draws
 * it into an ARGB bitmap. It PNG-encodes that bitmap and decodes the bytes as a Pixmap. toArgb
 * turns the libGDX colour into the packed int that Paint needs, and the Activity supplies the
 * asset manager.
 */
package app.platform;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

import font.FontStyle;
import font.TextRenderer;

/**
 * libGDX字体渲染器实现类。
 *
 */
public class FontRenderer implements TextRenderer {
    public Activity activity;
    public HashMap<String, Typeface> typefaces=new HashMap<>();

    public FontRenderer(Activity activity) {
        this.activity=activity;
    }
    /**
     * Scales each 0..1 channel to 0..255, truncating, and packs them as alpha, red, green, blue;
     * e.g. r 1, g 0.5, b 0, a 1 gives 0xFF7F0000, since 127.5 truncates to 127.
     */
    public final int toArgb(Color color) {
        int color_int = ((int) (255 * color.a)) << 24 | ((int) (255 * color.r)) << 16 | ((int) (255 * color.g)) << 8 | ((int) (255 * color.b));
        return color_int;
    }

    public Pixmap renderText(String label, FontStyle info) {
        Paint paint = new Paint();
        Typeface tf = null;
        // An empty font name keeps Paint's default typeface. Otherwise the typeface is loaded from
        // assets once, with .ttf appended when the name lacks it, and cached under the name as
        // given.
        if(!info.fontFile.equals("")){
            tf= typefaces.get(info.fontFile);
            if(tf==null) {
                tf = Typeface.createFromAsset(activity.getAssets(),info.fontFile+(info.fontFile.endsWith(".ttf")?"":".ttf"));
                typefaces.put(info.fontFile, tf);
            }
            paint.setTypeface(tf);
        }

        paint.setAntiAlias(true);
        paint.setTextSize(info.size);
        Paint.FontMetrics fm=paint.getFontMetrics();

        int width = (int) paint.measureText(label);
        // Ascent is negative, so descent minus ascent is the full line height.
        int height=(int)(fm.descent-fm.ascent);
        // An empty label measures zero wide, and Bitmap.createBitmap rejects a zero width, so a
        // size-by-size square is used instead.
        if(width==0){
            width=info.size;
            height=info.size;
        }
        Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(bm);

        paint.setUnderlineText(false);
        paint.setStrikeThruText(false);
        paint.setFakeBoldText(info.bold);
        paint.setStrokeWidth(0);
        paint.setColor(toArgb(info.color));

        // Drawing at y = -ascent puts the baseline that far down, so the tops of the glyphs meet
        // the bitmap's top edge.
        mCanvas.drawText(label, 0,-fm.ascent, paint);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The PNG round trip hands the pixels to libGDX's Pixmap, which decodes encoded image
        // bytes.
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bitmapdata = baos.toByteArray();
        return new Pixmap(bitmapdata, 0, bitmapdata.length);
    }
}

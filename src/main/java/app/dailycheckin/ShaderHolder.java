/*
 * Holds one grey shader program, built from the two source strings when the class loads. The
 * vertex stage passes colour and texture coordinates through, and the fragment stage turns each
 * tinted texel into its grey value.
 */
package app.dailycheckin;

import com.badlogic.gdx.graphics.glutils.ShaderProgram;

/**
 * The grey shader PK tiles draw with while the black-white booster runs. It is compiled when the
 * class is first used, which is inside a draw call, so on the GL thread.
 */
public class ShaderHolder {

    /**
     * Uses the attribute and uniform names SpriteBatch binds (a_position, a_color, a_texCoord0,
     * u_projTrans), and scales alpha as libGDX's default batch vertex shader does, so the program
     * can take the place of a batch's default shader.
     */
    public static final String VERTEX = "attribute vec4 a_position;\n"
            + "attribute vec4 a_color;\n"
            + "attribute vec2 a_texCoord0;\n"
            + "uniform mat4 u_projTrans;\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "void main() {\n"
            + "    v_color = a_color;\n"
            + "    v_color.a = v_color.a * (255.0/254.0);\n"
            + "    v_texCoords = a_texCoord0;\n"
            + "    gl_Position = u_projTrans * a_position;\n"
            + "}\n";

    /**
     * Grey is the weighted sum with 0.299, 0.587 and 0.114; pure red (1, 0, 0) becomes 0.299, and
     * the texel's alpha is kept.
     */
    public static final String FRAGMENT = "#ifdef GL_ES\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec4 v_color;\n"
            + "varying vec2 v_texCoords;\n"
            + "uniform sampler2D u_texture;\n"
            + "void main() {\n"
            + "    vec4 c = v_color * texture2D(u_texture, v_texCoords);\n"
            + "    float grey = dot(c.rgb, vec3(0.299, 0.587, 0.114));\n"
            + "    gl_FragColor = vec4(grey, grey, grey, c.a);\n"
            + "}\n";

    /**
     * Static, so it is built once and shared by every draw that uses it.
     */
    public static ShaderProgram shader = new ShaderProgram(VERTEX, FRAGMENT);
}

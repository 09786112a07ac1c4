/*
 * Computes a colon-separated, upper-case hex SHA1 digest of the app's first signing certificate.
 * The constructor fetches the package's signatures and parses the first one as an X.509
 * certificate. It digests the certificate's encoded form and stores the text in signature, with
 * toHexString doing the formatting. The result is ready as soon as construction returns.
 */
package app.platform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 计算apk签名的SHA1哈希。
 *
 */
public class SignatureHasher {
    public String signature =null;
    public String placeholder = null;
    public Context context;

    /**
     * Hashes the signing certificate during construction. signature stays null if SHA1 or
     * certificate encoding fails.
     */
    public SignatureHasher(Context context) {
        this.context = context;
        // 获得包管理器
        PackageManager pm = context.getPackageManager();
        // 获得应用包名
        String packageName = context.getPackageName();
        // GET_SIGNATURES is what makes packageInfo.signatures populated.
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // 获得Signature数组
        Signature[] signatures = packageInfo.signatures;

        // Only the first signature is used; its bytes are the encoded certificate that
        // CertificateFactory parses below.
        byte[] cert = signatures[0].toByteArray();
        ByteArrayInputStream input = new ByteArrayInputStream(cert);

        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate.
            byte[] publicKey = md.digest(c.getEncoded());
            signature = toHexString(publicKey);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats each byte as two upper-case hex digits, joined by colons; e.g. {0x0A, (byte)0xF0}
     * gives 0A:F0, and an empty array gives an empty string.
     */
    public final String toHexString(byte[] block){
        StringBuilder buf = new StringBuilder(block.length << 1);
        for (int i = 0; i < block.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so (byte)0xF0 yields ffffff
            // followed by f0. Only the last two characters are kept below, and a single digit gets
            // a leading zero.
            String a = Integer.toHexString(block[i]);
            if (a.length() == 1) {
                a = "0" + a;
            }
            int start = a.length();
            if (start > 2) {
                a = a.substring(start - 2, start);
            }
            buf.append(a.toUpperCase());
            if (i < block.length - 1) {
                buf.append(':');
            }
        }
        return buf.toString();
    }
}

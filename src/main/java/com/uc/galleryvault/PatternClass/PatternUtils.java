package com.uc.galleryvault.PatternClass;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

/** Turns a drawn pattern into the string the database keeps. */
public class PatternUtils {

    private PatternUtils() {
        // static helpers only
    }

    /** SHA-1, as lower-case hex, of one byte per cell: row * 3 + column. */
    public static String patternToSha1String(List<PatternView.Cell> pattern) {
        byte[] bytes = new byte[pattern.size()];
        for (int i = 0; i < bytes.length; i++) {
            PatternView.Cell cell = pattern.get(i);
            // Cells run from 0 to 8, so each fits in one byte; row 2, column 1 gives 7.
            bytes[i] = (byte) (cell.getRow() * 3 + cell.getColumn());
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(bytes);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // High nibble first. The & 0xF drops the sign extension of negative bytes, and
                // forDigit gives lower-case letters, so 0xA3 becomes "a3".
                hex.append(Character.forDigit((b >> 4) & 0xF, 16));
                hex.append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has SHA-1.
            throw new IllegalStateException(e);
        }
    }
}

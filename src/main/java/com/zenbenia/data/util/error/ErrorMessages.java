/*
 * Translates a numeric error code into a user-facing message by looking up a string resource
 * through the given Context, so the text follows the app's current locale and resource
 * configuration. The single static method is a flat switch in which each recognised code returns
 * its own resource string and anything else returns an empty string. Codes come in numeric blocks
 * (0, 10001–10005, 10011–10015, 990001–990013, 990101–990110, 990201–990210, 990301–990314, then
 * 2, 8, -1, -2 and -3), and values in the gaps between blocks are not recognised.
 */
package com.zenbenia.data.util.error;

import android.content.Context;

import com.zenbenia.data.R;

/**
 * Package-private and final, so only classes in this package can call the lookup; it holds no
 * state and nothing here creates an instance of it.
 */
final class ErrorMessages {

    /**
     * Resolves the text through context.getResources() on every call, so a configuration change
     * such as a locale switch shows up on the next call. A null context throws a
     * NullPointerException only for recognised codes, because the default branch never touches it.
     */
    static String getErrorMessage(Context context, int errorCode) {

        // The order of the cases does not matter because each branch returns at once, and each
        // code can appear only once because the compiler rejects duplicate case labels.
        switch (errorCode) {
            case 0: {
                return context.getResources().getString(R.string.estar_0);
            }

            // Codes 10006 through 10010 have no case, so for example 10007 falls through to the
            // default and yields an empty string.
            case 10001: {
                return context.getResources().getString(R.string.estar_10001);
            }
            case 10002: {
                return context.getResources().getString(R.string.estar_10002);
            }
            case 10003: {
                return context.getResources().getString(R.string.estar_10003);
            }
            case 10004: {
                return context.getResources().getString(R.string.estar_10004);
            }
            case 10005: {
                return context.getResources().getString(R.string.estar_10005);
            }

            case 10011: {
                return context.getResources().getString(R.string.estar_10011);
            }
            case 10012: {
                return context.getResources().getString(R.string.estar_10012);
            }
            case 10013: {
                return context.getResources().getString(R.string.estar_10013);
            }
            case 10014: {
                return context.getResources().getString(R.string.estar_10014);
            }
            case 10015: {
                return context.getResources().getString(R.string.estar_10015);
            }

            // This block and the three after it start at 990001, 990101, 990201 and 990301 but
            // have different lengths, so 990014 or 990111 are not listed and return an empty
            // string.
            case 990001: {
                return context.getResources().getString(R.string.estar_990001);
            }
            case 990002: {
                return context.getResources().getString(R.string.estar_990002);
            }
            case 990003: {
                return context.getResources().getString(R.string.estar_990003);
            }
            case 990004: {
                return context.getResources().getString(R.string.estar_990004);
            }
            case 990005: {
                return context.getResources().getString(R.string.estar_990005);
            }
            case 990006: {
                return context.getResources().getString(R.string.estar_990006);
            }
            case 990007: {
                return context.getResources().getString(R.string.estar_990007);
            }
            case 990008: {
                return context.getResources().getString(R.string.estar_990008);
            }
            case 990009: {
                return context.getResources().getString(R.string.estar_990009);
            }
            case 990010: {
                return context.getResources().getString(R.string.estar_990010);
            }
            case 990011: {
                return context.getResources().getString(R.string.estar_990011);
            }
            case 990012: {
                return context.getResources().getString(R.string.estar_990012);
            }
            case 990013: {
                return context.getResources().getString(R.string.estar_990013);
            }

            case 990101: {
                return context.getResources().getString(R.string.estar_990101);
            }
            case 990102: {
                return context.getResources().getString(R.string.estar_990102);
            }
            case 990103: {
                return context.getResources().getString(R.string.estar_990103);
            }
            case 990104: {
                return context.getResources().getString(R.string.estar_990104);
            }
            case 990105: {
                return context.getResources().getString(R.string.estar_990105);
            }
            case 990106: {
                return context.getResources().getString(R.string.estar_990106);
            }
            case 990107: {
                return context.getResources().getString(R.string.estar_990107);
            }
            case 990108: {
                return context.getResources().getString(R.string.estar_990108);
            }
            case 990109: {
                return context.getResources().getString(R.string.estar_990109);
            }
            case 990110: {
                return context.getResources().getString(R.string.estar_990110);
            }

            case 990201: {
                return context.getResources().getString(R.string.estar_990201);
            }
            case 990202: {
                return context.getResources().getString(R.string.estar_990202);
            }
            case 990203: {
                return context.getResources().getString(R.string.estar_990203);
            }
            case 990204: {
                return context.getResources().getString(R.string.estar_990204);
            }
            case 990205: {
                return context.getResources().getString(R.string.estar_990205);
            }
            case 990206: {
                return context.getResources().getString(R.string.estar_990206);
            }
            case 990207: {
                return context.getResources().getString(R.string.estar_990207);
            }
            case 990208: {
                return context.getResources().getString(R.string.estar_990208);
            }
            case 990209: {
                return context.getResources().getString(R.string.estar_990209);
            }
            case 990210: {
                return context.getResources().getString(R.string.estar_990210);
            }

            case 990301: {
                return context.getResources().getString(R.string.estar_990301);
            }
            case 990302: {
                return context.getResources().getString(R.string.estar_990302);
            }
            case 990303: {
                return context.getResources().getString(R.string.estar_990303);
            }
            case 990304: {
                return context.getResources().getString(R.string.estar_990304);
            }
            case 990305: {
                return context.getResources().getString(R.string.estar_990305);
            }
            case 990306: {
                return context.getResources().getString(R.string.estar_990306);
            }
            case 990307: {
                return context.getResources().getString(R.string.estar_990307);
            }
            case 990308: {
                return context.getResources().getString(R.string.estar_990308);
            }
            case 990309: {
                return context.getResources().getString(R.string.estar_990309);
            }
            case 990310: {
                return context.getResources().getString(R.string.estar_990310);
            }
            case 990311: {
                return context.getResources().getString(R.string.estar_990311);
            }
            case 990312: {
                return context.getResources().getString(R.string.estar_990312);
            }
            case 990313: {
                return context.getResources().getString(R.string.estar_990313);
            }
            case 990314: {
                return context.getResources().getString(R.string.estar_990314);
            }

            // The small positive codes 2 and 8 are listed on their own; 1 and 3 through 7 have no
            // case and return an empty string.
            case 2: {
                return context.getResources().getString(R.string.estar_2);
            }
            case 8: {
                return context.getResources().getString(R.string.estar_8);
            }
            // Resource names cannot contain a minus sign, so negative codes map to names with an n
            // prefix: -1 reads estar_n1 and -2 reads estar_n2. Codes below -3 are not handled.
            case -1: {
                return context.getResources().getString(R.string.estar_n1);
            }
            case -2: {
                return context.getResources().getString(R.string.estar_n2);
            }
            case -3: {
                return context.getResources().getString(R.string.estar_n3);
            }

            // Unrecognised codes give an empty string rather than null or an exception, so callers
            // test isEmpty() to tell whether a message was found.
            default:
                return "";
        }
    }
}

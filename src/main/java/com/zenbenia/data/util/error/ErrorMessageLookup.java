/*
 * Turns a numeric error code into the text of a matching Android string resource, or into an empty
 * string when the code has no entry. The single method switches on the int code, and each
 * recognised value fetches Resources from the given Context and reads the string whose resource
 * name is hs_ followed by the code's digits; negative codes use hs_n followed by their magnitude,
 * so -185 reads hs_n185. Nothing is kept between calls and no call order is required: the result
 * depends only on the code and on the Context's current resource configuration. Adding a code
 * takes both a new case here and a string resource of the matching name, because a case that names
 * a resource absent from the module does not compile.
 */
package com.zenbenia.data.util.error;

import android.content.Context;
import android.content.res.Resources;

import com.zenbenia.data.R;

/**
 * Holds no state and has only a static method, so any thread can call it with any Context. Being
 * final and package-private, it can only be used from within com.zenbenia.data.util.error.
 */
final class ErrorMessageLookup {

    // Maps an error code to its localized message; unknown codes give an empty string.
    static String getErrorMessage(Context context, int errorCode) {
        // Declared without a value because every branch that reads it assigns it on the line just
        // before. Java's definite-assignment rule accepts this only because no branch reads it
        // first, and the default branch never reads it at all. Moving a read above the assignment
        // in any case would stop the file from compiling.
        Resources resources;
        // The int switch picks the branch whose label equals errorCode exactly, so the written
        // order of labels has no effect on the result, and two equal labels would be a compile
        // error. There is no range matching: 1025 lies between the labels 1024 and 1201, so it
        // falls to default and yields an empty string.
        switch (errorCode) {
            // For errorCode 1001 control enters this branch, reads hs_1001 and returns it at once.
            // Each branch ends in its own return, so no case ever falls through into the next one;
            // without that return, control would run into the following case's lookup and return
            // that case's string instead.
            case 1001:
                // Resources is fetched inside the branch rather than before the switch, so context
                // is dereferenced only for a recognised code. A null context therefore throws
                // NullPointerException here for 1001, but not for an unlisted code, which reaches
                // default without ever touching context.
                resources = context.getResources();
                // The R.string constant is resolved at build time, so a string named hs_1001 has
                // to exist in the module's resources or this line does not compile. At run time
                // getString returns the text for the Context's current configuration, and if that
                // Resources lacks the id it throws Resources.NotFoundException rather than
                // returning an empty string.
                return resources.getString(R.string.hs_1001);
            // 1024 is the only label between 1019 and 1201, so codes such as 1020, 1100 or 1200
            // have no branch and give an empty string, like any other unlisted value.
            case 1024:
                resources = context.getResources();
                // getString(int) applies no formatting, so any placeholder written into the
                // resource text comes back unchanged. A caller that needs arguments substituted
                // has to format the returned string itself.
                return resources.getString(R.string.hs_1024);
            // Codes 1201, 1206, 1219, 1250, 1256, 1277 and 1280 follow, each paired with the hs_
            // resource of the same digits. The spaces between them are not ranges: 1202 to 1205,
            // for example, reach default and return an empty string.
            case 1201:
                resources = context.getResources();
                return resources.getString(R.string.hs_1201);
            case 1206:
                resources = context.getResources();
                return resources.getString(R.string.hs_1206);
            case 1219:
                resources = context.getResources();
                return resources.getString(R.string.hs_1219);
            case 1250:
                resources = context.getResources();
                return resources.getString(R.string.hs_1250);
            case 1256:
                resources = context.getResources();
                return resources.getString(R.string.hs_1256);
            case 1277:
                resources = context.getResources();
                return resources.getString(R.string.hs_1277);
            case 1280:
                resources = context.getResources();
                return resources.getString(R.string.hs_1280);
            // 1018 and 1019 come after 1280 in the text, yet the switch still matches them
            // exactly. Label order matters only to a reader, so a new code can be placed anywhere
            // in the switch without changing behaviour, as long as the same value does not already
            // appear as a label.
            case 1018:
                resources = context.getResources();
                // getString returns plain String text, so any styling markup stored in the
                // resource is dropped. getText on the same id would keep that styling as a
                // CharSequence.
                return resources.getString(R.string.hs_1018);
            case 1019:
                resources = context.getResources();
                return resources.getString(R.string.hs_1019);
            // 2106 and 2117 are the only labels in the two-thousands. Values from 2107 to 2116,
            // and everything from 1281 to 2105, have no branch and return an empty string.
            case 2106:
                resources = context.getResources();
                return resources.getString(R.string.hs_2106);
            case 2117:
                resources = context.getResources();
                return resources.getString(R.string.hs_2117);
            // 50006, 50412 and 51406 are looked up the same way as every other code. The
            // getResources call is repeated in each branch instead of being done once before the
            // switch, which keeps context unread on the default path.
            case 50006:
                resources = context.getResources();
                // Nothing is cached between calls, so the returned text follows whatever
                // configuration the Context's Resources hold at the moment of the call. After a
                // locale change, the same code can yield a string in a different language.
                return resources.getString(R.string.hs_50006);
            case 50412:
                resources = context.getResources();
                return resources.getString(R.string.hs_50412);
            case 51406:
                resources = context.getResources();
                return resources.getString(R.string.hs_51406);
            // The 1003xx and 1005xx entries are four separate labels: 100332, 100396, 100523 and
            // 100528. errorCode 100332 reads hs_100332, while a near miss such as 100333 has no
            // branch and gets an empty string.
            case 100332:
                resources = context.getResources();
                return resources.getString(R.string.hs_100332);
            case 100396:
                resources = context.getResources();
                return resources.getString(R.string.hs_100396);
            case 100523:
                resources = context.getResources();
                return resources.getString(R.string.hs_100523);
            case 100528:
                resources = context.getResources();
                return resources.getString(R.string.hs_100528);
            // 105097 and 105302 are single entries with nothing between them, so any code from
            // 105098 to 105301 is unrecognised and returns an empty string.
            case 105097:
                resources = context.getResources();
                return resources.getString(R.string.hs_105097);
            case 105302:
                resources = context.getResources();
                return resources.getString(R.string.hs_105302);
            // 112005, 112010, 112011 and 112085 map to resources of the same names. The adjacent
            // codes 112010 and 112011 are separate branches that read separate strings, not one
            // shared string.
            case 112005:
                resources = context.getResources();
                return resources.getString(R.string.hs_112005);
            case 112010:
                resources = context.getResources();
                return resources.getString(R.string.hs_112010);
            case 112011:
                resources = context.getResources();
                return resources.getString(R.string.hs_112011);
            case 112085:
                resources = context.getResources();
                return resources.getString(R.string.hs_112085);
            // 120022 comes first, then 120039 to 120042 with no gaps, then 120046. The codes
            // 120043, 120044 and 120045 have no label and return an empty string.
            case 120022:
                resources = context.getResources();
                return resources.getString(R.string.hs_120022);
            case 120039:
                resources = context.getResources();
                return resources.getString(R.string.hs_120039);
            case 120040:
                resources = context.getResources();
                return resources.getString(R.string.hs_120040);
            case 120041:
                resources = context.getResources();
                return resources.getString(R.string.hs_120041);
            case 120042:
                resources = context.getResources();
                return resources.getString(R.string.hs_120042);
            case 120046:
                resources = context.getResources();
                return resources.getString(R.string.hs_120046);
            // 150001, 150006, 150011 and 150102 are sparse singles. Each reads hs_ followed by its
            // own digits, so 150011 reads hs_150011, while 150010 falls to default.
            case 150001:
                resources = context.getResources();
                return resources.getString(R.string.hs_150001);
            case 150006:
                resources = context.getResources();
                return resources.getString(R.string.hs_150006);
            case 150011:
                resources = context.getResources();
                return resources.getString(R.string.hs_150011);
            case 150102:
                resources = context.getResources();
                return resources.getString(R.string.hs_150102);
            // 162010 stands alone between the 150xxx entries and 200000; every code from 150103 to
            // 162009 and from 162011 to 199999 has no branch.
            case 162010:
                resources = context.getResources();
                return resources.getString(R.string.hs_162010);
            // The 2000xx entries start here and run sparsely up to 200094: 200000, 200002, 200004,
            // 200029, 200040, 200042, 200044, 200045, 200049, 200050, 200055, 200057, 200059,
            // 200069, 200084, 200089 and 200094. Worked case: errorCode 200029 enters this group's
            // branch for 200029, reads hs_200029 and returns its localized text, while 200001 or
            // 200003 reaches default.
            case 200000:
                resources = context.getResources();
                return resources.getString(R.string.hs_200000);
            case 200002:
                resources = context.getResources();
                return resources.getString(R.string.hs_200002);
            case 200004:
                resources = context.getResources();
                return resources.getString(R.string.hs_200004);
            case 200029:
                resources = context.getResources();
                return resources.getString(R.string.hs_200029);
            case 200040:
                resources = context.getResources();
                return resources.getString(R.string.hs_200040);
            case 200042:
                resources = context.getResources();
                return resources.getString(R.string.hs_200042);
            case 200044:
                resources = context.getResources();
                return resources.getString(R.string.hs_200044);
            case 200045:
                resources = context.getResources();
                return resources.getString(R.string.hs_200045);
            // 200049 and 200050 are consecutive but still distinct branches; each reads its own
            // hs_ resource, and neither branch runs for the other's code.
            case 200049:
                resources = context.getResources();
                return resources.getString(R.string.hs_200049);
            case 200050:
                resources = context.getResources();
                return resources.getString(R.string.hs_200050);
            case 200055:
                resources = context.getResources();
                return resources.getString(R.string.hs_200055);
            case 200057:
                resources = context.getResources();
                return resources.getString(R.string.hs_200057);
            case 200059:
                resources = context.getResources();
                return resources.getString(R.string.hs_200059);
            case 200069:
                resources = context.getResources();
                return resources.getString(R.string.hs_200069);
            case 200084:
                resources = context.getResources();
                return resources.getString(R.string.hs_200084);
            case 200089:
                resources = context.getResources();
                return resources.getString(R.string.hs_200089);
            case 200094:
                resources = context.getResources();
                return resources.getString(R.string.hs_200094);
            // 200500, 200502, 200503, 200505, 200507 and 200557 form another sparse set. 200501,
            // 200504 and 200506 are not matched and return an empty string.
            case 200500:
                resources = context.getResources();
                return resources.getString(R.string.hs_200500);
            case 200502:
                resources = context.getResources();
                return resources.getString(R.string.hs_200502);
            case 200503:
                resources = context.getResources();
                return resources.getString(R.string.hs_200503);
            case 200505:
                resources = context.getResources();
                return resources.getString(R.string.hs_200505);
            case 200507:
                resources = context.getResources();
                return resources.getString(R.string.hs_200507);
            case 200557:
                resources = context.getResources();
                return resources.getString(R.string.hs_200557);
            // 202500, 202501 and 202502 are consecutive, then the labels skip to 202522 and
            // 202523. A value such as 202503 or 202521 gets an empty string.
            case 202500:
                resources = context.getResources();
                return resources.getString(R.string.hs_202500);
            case 202501:
                resources = context.getResources();
                return resources.getString(R.string.hs_202501);
            case 202502:
                resources = context.getResources();
                return resources.getString(R.string.hs_202502);
            case 202522:
                resources = context.getResources();
                return resources.getString(R.string.hs_202522);
            case 202523:
                resources = context.getResources();
                return resources.getString(R.string.hs_202523);
            // The 2500xx entries begin here and stay sparse: 250006, 250012, 250018, 250022,
            // 250024, 250028, 250040, 250046, 250070, 250076, 250082, 250088 and 250095. 250006
            // reads hs_250006, while 250007 reaches default.
            case 250006:
                resources = context.getResources();
                return resources.getString(R.string.hs_250006);
            case 250012:
                resources = context.getResources();
                return resources.getString(R.string.hs_250012);
            case 250018:
                resources = context.getResources();
                return resources.getString(R.string.hs_250018);
            case 250022:
                resources = context.getResources();
                return resources.getString(R.string.hs_250022);
            case 250024:
                resources = context.getResources();
                return resources.getString(R.string.hs_250024);
            case 250028:
                resources = context.getResources();
                return resources.getString(R.string.hs_250028);
            case 250040:
                resources = context.getResources();
                return resources.getString(R.string.hs_250040);
            case 250046:
                resources = context.getResources();
                return resources.getString(R.string.hs_250046);
            case 250070:
                resources = context.getResources();
                return resources.getString(R.string.hs_250070);
            case 250076:
                resources = context.getResources();
                return resources.getString(R.string.hs_250076);
            case 250082:
                resources = context.getResources();
                return resources.getString(R.string.hs_250082);
            case 250088:
                resources = context.getResources();
                return resources.getString(R.string.hs_250088);
            case 250095:
                resources = context.getResources();
                return resources.getString(R.string.hs_250095);
            // 250138 comes first, then 250142 through 250144 consecutively, then 250148 and
            // 250166. The codes 250139 to 250141 have no label and give an empty string.
            case 250138:
                resources = context.getResources();
                return resources.getString(R.string.hs_250138);
            case 250142:
                resources = context.getResources();
                return resources.getString(R.string.hs_250142);
            case 250143:
                resources = context.getResources();
                return resources.getString(R.string.hs_250143);
            case 250144:
                resources = context.getResources();
                return resources.getString(R.string.hs_250144);
            case 250148:
                resources = context.getResources();
                return resources.getString(R.string.hs_250148);
            case 250166:
                resources = context.getResources();
                return resources.getString(R.string.hs_250166);
            // 250310 stands alone between 250166 and 250444; the codes on either side of it, up to
            // those neighbours, are unmatched.
            case 250310:
                resources = context.getResources();
                return resources.getString(R.string.hs_250310);
            // 250444, 250445, 250447 and 250449 are listed. 250446 and 250448 are skipped, so each
            // of those returns an empty string.
            case 250444:
                resources = context.getResources();
                return resources.getString(R.string.hs_250444);
            case 250445:
                resources = context.getResources();
                return resources.getString(R.string.hs_250445);
            case 250447:
                resources = context.getResources();
                return resources.getString(R.string.hs_250447);
            case 250449:
                resources = context.getResources();
                return resources.getString(R.string.hs_250449);
            // 250468, 250470 and 250474 are single entries; 250469 and the codes from 250471 to
            // 250473 have no branch.
            case 250468:
                resources = context.getResources();
                return resources.getString(R.string.hs_250468);
            case 250470:
                resources = context.getResources();
                return resources.getString(R.string.hs_250470);
            case 250474:
                resources = context.getResources();
                return resources.getString(R.string.hs_250474);
            // 250511 and 250512 are consecutive, followed by 250516, 250522, 250527, 250583 and
            // 250585, after which the 2510xx entries begin.
            case 250511:
                resources = context.getResources();
                return resources.getString(R.string.hs_250511);
            case 250512:
                resources = context.getResources();
                return resources.getString(R.string.hs_250512);
            case 250516:
                resources = context.getResources();
                return resources.getString(R.string.hs_250516);
            case 250522:
                resources = context.getResources();
                return resources.getString(R.string.hs_250522);
            case 250527:
                resources = context.getResources();
                return resources.getString(R.string.hs_250527);
            case 250583:
                resources = context.getResources();
                return resources.getString(R.string.hs_250583);
            case 250585:
                resources = context.getResources();
                return resources.getString(R.string.hs_250585);
            // 251000 opens the densest part of the 251xxx range. 251001, 251002, 251004, 251007,
            // 251009 and 251012 have no label before the run that starts at 251013, so each of
            // those six codes returns an empty string.
            case 251000:
                resources = context.getResources();
                return resources.getString(R.string.hs_251000);
            case 251003:
                resources = context.getResources();
                return resources.getString(R.string.hs_251003);
            case 251005:
                resources = context.getResources();
                return resources.getString(R.string.hs_251005);
            case 251006:
                resources = context.getResources();
                return resources.getString(R.string.hs_251006);
            case 251008:
                resources = context.getResources();
                return resources.getString(R.string.hs_251008);
            case 251010:
                resources = context.getResources();
                return resources.getString(R.string.hs_251010);
            case 251011:
                resources = context.getResources();
                return resources.getString(R.string.hs_251011);
            case 251013:
                resources = context.getResources();
                return resources.getString(R.string.hs_251013);
            // 251013 through 251025 form an unbroken run of labels. Every code in that range reads
            // its own hs_ resource; 251018, for example, reads hs_251018.
            case 251014:
                resources = context.getResources();
                return resources.getString(R.string.hs_251014);
            case 251015:
                resources = context.getResources();
                return resources.getString(R.string.hs_251015);
            case 251016:
                resources = context.getResources();
                return resources.getString(R.string.hs_251016);
            case 251017:
                resources = context.getResources();
                return resources.getString(R.string.hs_251017);
            case 251018:
                resources = context.getResources();
                return resources.getString(R.string.hs_251018);
            case 251019:
                resources = context.getResources();
                return resources.getString(R.string.hs_251019);
            // The consecutive run continues from 251020 to 251025 and breaks at 251026, which has
            // no branch and returns an empty string.
            case 251020:
                resources = context.getResources();
                return resources.getString(R.string.hs_251020);
            case 251021:
                resources = context.getResources();
                return resources.getString(R.string.hs_251021);
            case 251022:
                resources = context.getResources();
                return resources.getString(R.string.hs_251022);
            case 251023:
                resources = context.getResources();
                return resources.getString(R.string.hs_251023);
            case 251024:
                resources = context.getResources();
                return resources.getString(R.string.hs_251024);
            case 251025:
                resources = context.getResources();
                return resources.getString(R.string.hs_251025);
            // 251027 through 251033 are consecutive again. 251034 has no label and reaches
            // default, while 251035 just below is matched.
            case 251027:
                resources = context.getResources();
                return resources.getString(R.string.hs_251027);
            case 251028:
                resources = context.getResources();
                return resources.getString(R.string.hs_251028);
            case 251029:
                resources = context.getResources();
                return resources.getString(R.string.hs_251029);
            case 251030:
                resources = context.getResources();
                return resources.getString(R.string.hs_251030);
            case 251031:
                resources = context.getResources();
                return resources.getString(R.string.hs_251031);
            case 251032:
                resources = context.getResources();
                return resources.getString(R.string.hs_251032);
            case 251033:
                resources = context.getResources();
                return resources.getString(R.string.hs_251033);
            case 251035:
                resources = context.getResources();
                return resources.getString(R.string.hs_251035);
            // 251051, 251057 and 251058 follow an unmatched span from 251036 to 251050; 251052 to
            // 251056 are unmatched as well.
            case 251051:
                resources = context.getResources();
                return resources.getString(R.string.hs_251051);
            case 251057:
                resources = context.getResources();
                return resources.getString(R.string.hs_251057);
            case 251058:
                resources = context.getResources();
                return resources.getString(R.string.hs_251058);
            // 251131, 251132 and 251133 are three adjacent codes with three distinct resources,
            // hs_251131, hs_251132 and hs_251133.
            case 251131:
                resources = context.getResources();
                return resources.getString(R.string.hs_251131);
            case 251132:
                resources = context.getResources();
                return resources.getString(R.string.hs_251132);
            case 251133:
                resources = context.getResources();
                return resources.getString(R.string.hs_251133);
            // 251168, 251176, 251178, 251182, 251183 and 251192 are scattered single entries; only
            // 251182 and 251183 are neighbours.
            case 251168:
                resources = context.getResources();
                return resources.getString(R.string.hs_251168);
            case 251176:
                resources = context.getResources();
                return resources.getString(R.string.hs_251176);
            case 251178:
                resources = context.getResources();
                return resources.getString(R.string.hs_251178);
            case 251182:
                resources = context.getResources();
                return resources.getString(R.string.hs_251182);
            case 251183:
                resources = context.getResources();
                return resources.getString(R.string.hs_251183);
            case 251192:
                resources = context.getResources();
                return resources.getString(R.string.hs_251192);
            // 251212 to 251218 is a consecutive run of seven codes. 251219 and 251220 have no
            // label, and 251221 resumes below.
            case 251212:
                resources = context.getResources();
                return resources.getString(R.string.hs_251212);
            case 251213:
                resources = context.getResources();
                return resources.getString(R.string.hs_251213);
            case 251214:
                resources = context.getResources();
                return resources.getString(R.string.hs_251214);
            case 251215:
                resources = context.getResources();
                return resources.getString(R.string.hs_251215);
            case 251216:
                resources = context.getResources();
                return resources.getString(R.string.hs_251216);
            case 251217:
                resources = context.getResources();
                return resources.getString(R.string.hs_251217);
            case 251218:
                resources = context.getResources();
                return resources.getString(R.string.hs_251218);
            // 251221, 251229, then 251231 to 251233. 251230 has no branch, so it falls to default
            // between two matched neighbours.
            case 251221:
                resources = context.getResources();
                return resources.getString(R.string.hs_251221);
            case 251229:
                resources = context.getResources();
                return resources.getString(R.string.hs_251229);
            case 251231:
                resources = context.getResources();
                return resources.getString(R.string.hs_251231);
            case 251232:
                resources = context.getResources();
                return resources.getString(R.string.hs_251232);
            case 251233:
                resources = context.getResources();
                return resources.getString(R.string.hs_251233);
            // 251250, 251261, 251265 and 251286 close the 2512xx entries. The next label, 252032,
            // is far above them, so nothing from 251287 to 252031 is matched.
            case 251250:
                resources = context.getResources();
                return resources.getString(R.string.hs_251250);
            case 251261:
                resources = context.getResources();
                return resources.getString(R.string.hs_251261);
            case 251265:
                resources = context.getResources();
                return resources.getString(R.string.hs_251265);
            case 251286:
                resources = context.getResources();
                return resources.getString(R.string.hs_251286);
            // 252032 stands alone, followed by 254011, 254012, 254051, 254056 and 254057; the
            // 253xxx codes have no branch at all.
            case 252032:
                resources = context.getResources();
                return resources.getString(R.string.hs_252032);
            case 254011:
                resources = context.getResources();
                return resources.getString(R.string.hs_254011);
            case 254012:
                resources = context.getResources();
                return resources.getString(R.string.hs_254012);
            case 254051:
                resources = context.getResources();
                return resources.getString(R.string.hs_254051);
            case 254056:
                resources = context.getResources();
                return resources.getString(R.string.hs_254056);
            case 254057:
                resources = context.getResources();
                return resources.getString(R.string.hs_254057);
            // 302519 and 312954 are single entries between the 254xxx and 33xxxx groups; a code
            // must equal one of them exactly to reach its string.
            case 302519:
                resources = context.getResources();
                return resources.getString(R.string.hs_302519);
            case 312954:
                resources = context.getResources();
                return resources.getString(R.string.hs_312954);
            // 330011 comes before the 331xxx block; the values 330012 to 331003 are unmatched.
            case 330011:
                resources = context.getResources();
                return resources.getString(R.string.hs_330011);
            // 331004 to 331008 are consecutive, 331009 has no label, and 331010 to 331012 resume.
            // After that the labels thin out: 331014, 331021, 331022, 331028, 331036, 331037,
            // 331042, 331048, 331056, 331058, 331060 and 331061.
            case 331004:
                resources = context.getResources();
                return resources.getString(R.string.hs_331004);
            case 331005:
                resources = context.getResources();
                return resources.getString(R.string.hs_331005);
            case 331006:
                resources = context.getResources();
                return resources.getString(R.string.hs_331006);
            case 331007:
                resources = context.getResources();
                return resources.getString(R.string.hs_331007);
            case 331008:
                resources = context.getResources();
                return resources.getString(R.string.hs_331008);
            case 331010:
                resources = context.getResources();
                return resources.getString(R.string.hs_331010);
            case 331011:
                resources = context.getResources();
                return resources.getString(R.string.hs_331011);
            case 331012:
                resources = context.getResources();
                return resources.getString(R.string.hs_331012);
            case 331014:
                resources = context.getResources();
                return resources.getString(R.string.hs_331014);
            case 331021:
                resources = context.getResources();
                return resources.getString(R.string.hs_331021);
            case 331022:
                resources = context.getResources();
                return resources.getString(R.string.hs_331022);
            case 331028:
                resources = context.getResources();
                return resources.getString(R.string.hs_331028);
            case 331036:
                resources = context.getResources();
                return resources.getString(R.string.hs_331036);
            case 331037:
                resources = context.getResources();
                return resources.getString(R.string.hs_331037);
            case 331042:
                resources = context.getResources();
                return resources.getString(R.string.hs_331042);
            case 331048:
                resources = context.getResources();
                return resources.getString(R.string.hs_331048);
            case 331056:
                resources = context.getResources();
                return resources.getString(R.string.hs_331056);
            case 331058:
                resources = context.getResources();
                return resources.getString(R.string.hs_331058);
            case 331060:
                resources = context.getResources();
                return resources.getString(R.string.hs_331060);
            case 331061:
                resources = context.getResources();
                return resources.getString(R.string.hs_331061);
            // 331072 through 331079 form a consecutive run of eight. 331080 has no label, then
            // 331081, 331084 and 331085 are listed, so 331082 and 331083 also return an empty
            // string.
            case 331072:
                resources = context.getResources();
                return resources.getString(R.string.hs_331072);
            case 331073:
                resources = context.getResources();
                return resources.getString(R.string.hs_331073);
            case 331074:
                resources = context.getResources();
                return resources.getString(R.string.hs_331074);
            case 331075:
                resources = context.getResources();
                return resources.getString(R.string.hs_331075);
            case 331076:
                resources = context.getResources();
                return resources.getString(R.string.hs_331076);
            case 331077:
                resources = context.getResources();
                return resources.getString(R.string.hs_331077);
            case 331078:
                resources = context.getResources();
                return resources.getString(R.string.hs_331078);
            case 331079:
                resources = context.getResources();
                return resources.getString(R.string.hs_331079);
            case 331081:
                resources = context.getResources();
                return resources.getString(R.string.hs_331081);
            case 331084:
                resources = context.getResources();
                return resources.getString(R.string.hs_331084);
            case 331085:
                resources = context.getResources();
                return resources.getString(R.string.hs_331085);
            // 341083 comes first, then 341218, 341220, 341222 and 341224 on even steps. The odd
            // codes between those four are not listed, so 341219 returns an empty string.
            case 341083:
                resources = context.getResources();
                return resources.getString(R.string.hs_341083);
            case 341218:
                resources = context.getResources();
                return resources.getString(R.string.hs_341218);
            case 341220:
                resources = context.getResources();
                return resources.getString(R.string.hs_341220);
            case 341222:
                resources = context.getResources();
                return resources.getString(R.string.hs_341222);
            case 341224:
                resources = context.getResources();
                return resources.getString(R.string.hs_341224);
            // 348226 and 348232 are the only 348xxx labels; the codes from 348227 to 348231 have
            // no branch.
            case 348226:
                resources = context.getResources();
                return resources.getString(R.string.hs_348226);
            case 348232:
                resources = context.getResources();
                return resources.getString(R.string.hs_348232);
            // 349002, 349004, 349008, 349009 and 349999 are listed. The last sits far from the
            // others and is matched only by that exact value; 349998 returns an empty string.
            case 349002:
                resources = context.getResources();
                return resources.getString(R.string.hs_349002);
            case 349004:
                resources = context.getResources();
                return resources.getString(R.string.hs_349004);
            case 349008:
                resources = context.getResources();
                return resources.getString(R.string.hs_349008);
            case 349009:
                resources = context.getResources();
                return resources.getString(R.string.hs_349009);
            case 349999:
                resources = context.getResources();
                return resources.getString(R.string.hs_349999);
            // 390101, 390123, 390125, 390170, 390293 and 390295 are sparse singles before the
            // 514xxx block. Each reads its own resource, so 390123 reads hs_390123.
            case 390101:
                resources = context.getResources();
                return resources.getString(R.string.hs_390101);
            case 390123:
                resources = context.getResources();
                return resources.getString(R.string.hs_390123);
            case 390125:
                resources = context.getResources();
                return resources.getString(R.string.hs_390125);
            case 390170:
                resources = context.getResources();
                return resources.getString(R.string.hs_390170);
            case 390293:
                resources = context.getResources();
                return resources.getString(R.string.hs_390293);
            case 390295:
                resources = context.getResources();
                return resources.getString(R.string.hs_390295);
            // 514000 starts the largest set of codes. 514000 to 514005 are consecutive, 514006 has
            // no branch and returns an empty string, and 514007 to 514015 follow.
            case 514000:
                resources = context.getResources();
                return resources.getString(R.string.hs_514000);
            case 514001:
                resources = context.getResources();
                return resources.getString(R.string.hs_514001);
            case 514002:
                resources = context.getResources();
                return resources.getString(R.string.hs_514002);
            case 514003:
                resources = context.getResources();
                return resources.getString(R.string.hs_514003);
            case 514004:
                resources = context.getResources();
                return resources.getString(R.string.hs_514004);
            case 514005:
                resources = context.getResources();
                return resources.getString(R.string.hs_514005);
            case 514007:
                resources = context.getResources();
                return resources.getString(R.string.hs_514007);
            case 514008:
                resources = context.getResources();
                return resources.getString(R.string.hs_514008);
            case 514009:
                resources = context.getResources();
                return resources.getString(R.string.hs_514009);
            case 514010:
                resources = context.getResources();
                return resources.getString(R.string.hs_514010);
            case 514011:
                resources = context.getResources();
                return resources.getString(R.string.hs_514011);
            case 514012:
                resources = context.getResources();
                return resources.getString(R.string.hs_514012);
            case 514013:
                resources = context.getResources();
                return resources.getString(R.string.hs_514013);
            case 514014:
                resources = context.getResources();
                return resources.getString(R.string.hs_514014);
            case 514015:
                resources = context.getResources();
                return resources.getString(R.string.hs_514015);
            // 514100 to 514111 are consecutive. The codes 514016 to 514099 before them have no
            // label.
            case 514100:
                resources = context.getResources();
                return resources.getString(R.string.hs_514100);
            case 514101:
                resources = context.getResources();
                return resources.getString(R.string.hs_514101);
            case 514102:
                resources = context.getResources();
                return resources.getString(R.string.hs_514102);
            case 514103:
                resources = context.getResources();
                return resources.getString(R.string.hs_514103);
            case 514104:
                resources = context.getResources();
                return resources.getString(R.string.hs_514104);
            case 514105:
                resources = context.getResources();
                return resources.getString(R.string.hs_514105);
            case 514106:
                resources = context.getResources();
                return resources.getString(R.string.hs_514106);
            case 514107:
                resources = context.getResources();
                return resources.getString(R.string.hs_514107);
            case 514108:
                resources = context.getResources();
                return resources.getString(R.string.hs_514108);
            case 514109:
                resources = context.getResources();
                return resources.getString(R.string.hs_514109);
            case 514110:
                resources = context.getResources();
                return resources.getString(R.string.hs_514110);
            case 514111:
                resources = context.getResources();
                return resources.getString(R.string.hs_514111);
            // 514200 to 514208 are consecutive; 514209, and everything up to 514299, gives an
            // empty string.
            case 514200:
                resources = context.getResources();
                return resources.getString(R.string.hs_514200);
            case 514201:
                resources = context.getResources();
                return resources.getString(R.string.hs_514201);
            case 514202:
                resources = context.getResources();
                return resources.getString(R.string.hs_514202);
            case 514203:
                resources = context.getResources();
                return resources.getString(R.string.hs_514203);
            case 514204:
                resources = context.getResources();
                return resources.getString(R.string.hs_514204);
            case 514205:
                resources = context.getResources();
                return resources.getString(R.string.hs_514205);
            case 514206:
                resources = context.getResources();
                return resources.getString(R.string.hs_514206);
            case 514207:
                resources = context.getResources();
                return resources.getString(R.string.hs_514207);
            case 514208:
                resources = context.getResources();
                return resources.getString(R.string.hs_514208);
            // 514300 to 514310 are consecutive, with the unmatched span 514311 to 514399 after
            // them.
            case 514300:
                resources = context.getResources();
                return resources.getString(R.string.hs_514300);
            case 514301:
                resources = context.getResources();
                return resources.getString(R.string.hs_514301);
            case 514302:
                resources = context.getResources();
                return resources.getString(R.string.hs_514302);
            case 514303:
                resources = context.getResources();
                return resources.getString(R.string.hs_514303);
            case 514304:
                resources = context.getResources();
                return resources.getString(R.string.hs_514304);
            case 514305:
                resources = context.getResources();
                return resources.getString(R.string.hs_514305);
            case 514306:
                resources = context.getResources();
                return resources.getString(R.string.hs_514306);
            case 514307:
                resources = context.getResources();
                return resources.getString(R.string.hs_514307);
            case 514308:
                resources = context.getResources();
                return resources.getString(R.string.hs_514308);
            case 514309:
                resources = context.getResources();
                return resources.getString(R.string.hs_514309);
            case 514310:
                resources = context.getResources();
                return resources.getString(R.string.hs_514310);
            // 514400 through 514439 form an unbroken run. Every value in that range has its own
            // branch and its own hs_ resource, so errorCode 514420 reads hs_514420 and 514440
            // reaches default.
            case 514400:
                resources = context.getResources();
                return resources.getString(R.string.hs_514400);
            case 514401:
                resources = context.getResources();
                return resources.getString(R.string.hs_514401);
            case 514402:
                resources = context.getResources();
                return resources.getString(R.string.hs_514402);
            case 514403:
                resources = context.getResources();
                return resources.getString(R.string.hs_514403);
            case 514404:
                resources = context.getResources();
                return resources.getString(R.string.hs_514404);
            case 514405:
                resources = context.getResources();
                return resources.getString(R.string.hs_514405);
            case 514406:
                resources = context.getResources();
                return resources.getString(R.string.hs_514406);
            case 514407:
                resources = context.getResources();
                return resources.getString(R.string.hs_514407);
            case 514408:
                resources = context.getResources();
                return resources.getString(R.string.hs_514408);
            case 514409:
                resources = context.getResources();
                return resources.getString(R.string.hs_514409);
            case 514410:
                resources = context.getResources();
                return resources.getString(R.string.hs_514410);
            case 514411:
                resources = context.getResources();
                return resources.getString(R.string.hs_514411);
            case 514412:
                resources = context.getResources();
                return resources.getString(R.string.hs_514412);
            case 514413:
                resources = context.getResources();
                return resources.getString(R.string.hs_514413);
            case 514414:
                resources = context.getResources();
                return resources.getString(R.string.hs_514414);
            case 514415:
                resources = context.getResources();
                return resources.getString(R.string.hs_514415);
            case 514416:
                resources = context.getResources();
                return resources.getString(R.string.hs_514416);
            case 514417:
                resources = context.getResources();
                return resources.getString(R.string.hs_514417);
            case 514418:
                resources = context.getResources();
                return resources.getString(R.string.hs_514418);
            case 514419:
                resources = context.getResources();
                return resources.getString(R.string.hs_514419);
            case 514420:
                resources = context.getResources();
                return resources.getString(R.string.hs_514420);
            case 514421:
                resources = context.getResources();
                return resources.getString(R.string.hs_514421);
            case 514422:
                resources = context.getResources();
                return resources.getString(R.string.hs_514422);
            case 514423:
                resources = context.getResources();
                return resources.getString(R.string.hs_514423);
            case 514424:
                resources = context.getResources();
                return resources.getString(R.string.hs_514424);
            case 514425:
                resources = context.getResources();
                return resources.getString(R.string.hs_514425);
            case 514426:
                resources = context.getResources();
                return resources.getString(R.string.hs_514426);
            case 514427:
                resources = context.getResources();
                return resources.getString(R.string.hs_514427);
            case 514428:
                resources = context.getResources();
                return resources.getString(R.string.hs_514428);
            case 514429:
                resources = context.getResources();
                return resources.getString(R.string.hs_514429);
            case 514430:
                resources = context.getResources();
                return resources.getString(R.string.hs_514430);
            case 514431:
                resources = context.getResources();
                return resources.getString(R.string.hs_514431);
            case 514432:
                resources = context.getResources();
                return resources.getString(R.string.hs_514432);
            case 514433:
                resources = context.getResources();
                return resources.getString(R.string.hs_514433);
            case 514434:
                resources = context.getResources();
                return resources.getString(R.string.hs_514434);
            case 514435:
                resources = context.getResources();
                return resources.getString(R.string.hs_514435);
            case 514436:
                resources = context.getResources();
                return resources.getString(R.string.hs_514436);
            case 514437:
                resources = context.getResources();
                return resources.getString(R.string.hs_514437);
            case 514438:
                resources = context.getResources();
                return resources.getString(R.string.hs_514438);
            case 514439:
                resources = context.getResources();
                return resources.getString(R.string.hs_514439);
            // 514500 to 514518 are unbroken; 514519 to 514599 have no branch.
            case 514500:
                resources = context.getResources();
                return resources.getString(R.string.hs_514500);
            case 514501:
                resources = context.getResources();
                return resources.getString(R.string.hs_514501);
            case 514502:
                resources = context.getResources();
                return resources.getString(R.string.hs_514502);
            case 514503:
                resources = context.getResources();
                return resources.getString(R.string.hs_514503);
            case 514504:
                resources = context.getResources();
                return resources.getString(R.string.hs_514504);
            case 514505:
                resources = context.getResources();
                return resources.getString(R.string.hs_514505);
            case 514506:
                resources = context.getResources();
                return resources.getString(R.string.hs_514506);
            case 514507:
                resources = context.getResources();
                return resources.getString(R.string.hs_514507);
            case 514508:
                resources = context.getResources();
                return resources.getString(R.string.hs_514508);
            case 514509:
                resources = context.getResources();
                return resources.getString(R.string.hs_514509);
            case 514510:
                resources = context.getResources();
                return resources.getString(R.string.hs_514510);
            case 514511:
                resources = context.getResources();
                return resources.getString(R.string.hs_514511);
            case 514512:
                resources = context.getResources();
                return resources.getString(R.string.hs_514512);
            case 514513:
                resources = context.getResources();
                return resources.getString(R.string.hs_514513);
            case 514514:
                resources = context.getResources();
                return resources.getString(R.string.hs_514514);
            case 514515:
                resources = context.getResources();
                return resources.getString(R.string.hs_514515);
            case 514516:
                resources = context.getResources();
                return resources.getString(R.string.hs_514516);
            case 514517:
                resources = context.getResources();
                return resources.getString(R.string.hs_514517);
            case 514518:
                resources = context.getResources();
                return resources.getString(R.string.hs_514518);
            // 514600 and 514601 are listed, 514602 is not, and 514603 resumes the run below. A
            // caller passing 514602 gets an empty string even though both its neighbours are
            // matched.
            case 514600:
                resources = context.getResources();
                return resources.getString(R.string.hs_514600);
            case 514601:
                resources = context.getResources();
                return resources.getString(R.string.hs_514601);
            case 514603:
                resources = context.getResources();
                return resources.getString(R.string.hs_514603);
            case 514604:
                resources = context.getResources();
                return resources.getString(R.string.hs_514604);
            case 514605:
                resources = context.getResources();
                return resources.getString(R.string.hs_514605);
            case 514606:
                resources = context.getResources();
                return resources.getString(R.string.hs_514606);
            case 514607:
                resources = context.getResources();
                return resources.getString(R.string.hs_514607);
            case 514608:
                resources = context.getResources();
                return resources.getString(R.string.hs_514608);
            case 514609:
                resources = context.getResources();
                return resources.getString(R.string.hs_514609);
            case 514610:
                resources = context.getResources();
                return resources.getString(R.string.hs_514610);
            case 514611:
                resources = context.getResources();
                return resources.getString(R.string.hs_514611);
            case 514612:
                resources = context.getResources();
                return resources.getString(R.string.hs_514612);
            case 514613:
                resources = context.getResources();
                return resources.getString(R.string.hs_514613);
            case 514614:
                resources = context.getResources();
                return resources.getString(R.string.hs_514614);
            case 514615:
                resources = context.getResources();
                return resources.getString(R.string.hs_514615);
            case 514616:
                resources = context.getResources();
                return resources.getString(R.string.hs_514616);
            case 514617:
                resources = context.getResources();
                return resources.getString(R.string.hs_514617);
            case 514618:
                resources = context.getResources();
                return resources.getString(R.string.hs_514618);
            case 514619:
                resources = context.getResources();
                return resources.getString(R.string.hs_514619);
            case 514620:
                resources = context.getResources();
                return resources.getString(R.string.hs_514620);
            case 514621:
                resources = context.getResources();
                return resources.getString(R.string.hs_514621);
            case 514622:
                resources = context.getResources();
                return resources.getString(R.string.hs_514622);
            case 514623:
                resources = context.getResources();
                return resources.getString(R.string.hs_514623);
            case 514624:
                resources = context.getResources();
                return resources.getString(R.string.hs_514624);
            case 514625:
                resources = context.getResources();
                return resources.getString(R.string.hs_514625);
            case 514626:
                resources = context.getResources();
                return resources.getString(R.string.hs_514626);
            case 514627:
                resources = context.getResources();
                return resources.getString(R.string.hs_514627);
            case 514628:
                resources = context.getResources();
                return resources.getString(R.string.hs_514628);
            case 514629:
                resources = context.getResources();
                return resources.getString(R.string.hs_514629);
            case 514630:
                resources = context.getResources();
                return resources.getString(R.string.hs_514630);
            case 514631:
                resources = context.getResources();
                return resources.getString(R.string.hs_514631);
            case 514632:
                resources = context.getResources();
                return resources.getString(R.string.hs_514632);
            case 514633:
                resources = context.getResources();
                return resources.getString(R.string.hs_514633);
            case 514634:
                resources = context.getResources();
                return resources.getString(R.string.hs_514634);
            case 514635:
                resources = context.getResources();
                return resources.getString(R.string.hs_514635);
            case 514636:
                resources = context.getResources();
                return resources.getString(R.string.hs_514636);
            case 514637:
                resources = context.getResources();
                return resources.getString(R.string.hs_514637);
            case 514638:
                resources = context.getResources();
                return resources.getString(R.string.hs_514638);
            case 514639:
                resources = context.getResources();
                return resources.getString(R.string.hs_514639);
            case 514640:
                resources = context.getResources();
                return resources.getString(R.string.hs_514640);
            case 514641:
                resources = context.getResources();
                return resources.getString(R.string.hs_514641);
            case 514642:
                resources = context.getResources();
                return resources.getString(R.string.hs_514642);
            case 514643:
                resources = context.getResources();
                return resources.getString(R.string.hs_514643);
            // 514644 and 514645 end a run that began at 514603. The very next code, 514646, has no
            // branch.
            case 514644:
                resources = context.getResources();
                return resources.getString(R.string.hs_514644);
            case 514645:
                resources = context.getResources();
                return resources.getString(R.string.hs_514645);
            // 514647 is the next label after 514645, so 514646 falls to default. The run from
            // 514647 then continues to 514668.
            case 514647:
                resources = context.getResources();
                return resources.getString(R.string.hs_514647);
            case 514648:
                resources = context.getResources();
                return resources.getString(R.string.hs_514648);
            case 514649:
                resources = context.getResources();
                return resources.getString(R.string.hs_514649);
            case 514650:
                resources = context.getResources();
                return resources.getString(R.string.hs_514650);
            case 514651:
                resources = context.getResources();
                return resources.getString(R.string.hs_514651);
            case 514652:
                resources = context.getResources();
                return resources.getString(R.string.hs_514652);
            case 514653:
                resources = context.getResources();
                return resources.getString(R.string.hs_514653);
            case 514654:
                resources = context.getResources();
                return resources.getString(R.string.hs_514654);
            case 514655:
                resources = context.getResources();
                return resources.getString(R.string.hs_514655);
            case 514656:
                resources = context.getResources();
                return resources.getString(R.string.hs_514656);
            case 514657:
                resources = context.getResources();
                return resources.getString(R.string.hs_514657);
            case 514658:
                resources = context.getResources();
                return resources.getString(R.string.hs_514658);
            case 514659:
                resources = context.getResources();
                return resources.getString(R.string.hs_514659);
            case 514660:
                resources = context.getResources();
                return resources.getString(R.string.hs_514660);
            case 514661:
                resources = context.getResources();
                return resources.getString(R.string.hs_514661);
            case 514662:
                resources = context.getResources();
                return resources.getString(R.string.hs_514662);
            case 514663:
                resources = context.getResources();
                return resources.getString(R.string.hs_514663);
            case 514664:
                resources = context.getResources();
                return resources.getString(R.string.hs_514664);
            case 514665:
                resources = context.getResources();
                return resources.getString(R.string.hs_514665);
            case 514666:
                resources = context.getResources();
                return resources.getString(R.string.hs_514666);
            case 514667:
                resources = context.getResources();
                return resources.getString(R.string.hs_514667);
            case 514668:
                resources = context.getResources();
                return resources.getString(R.string.hs_514668);
            // 514670 follows 514668; 514669 has no branch and returns an empty string.
            case 514670:
                resources = context.getResources();
                return resources.getString(R.string.hs_514670);
            case 514671:
                resources = context.getResources();
                return resources.getString(R.string.hs_514671);
            case 514672:
                resources = context.getResources();
                return resources.getString(R.string.hs_514672);
            case 514673:
                resources = context.getResources();
                return resources.getString(R.string.hs_514673);
            case 514674:
                resources = context.getResources();
                return resources.getString(R.string.hs_514674);
            case 514675:
                resources = context.getResources();
                return resources.getString(R.string.hs_514675);
            case 514676:
                resources = context.getResources();
                return resources.getString(R.string.hs_514676);
            case 514677:
                resources = context.getResources();
                return resources.getString(R.string.hs_514677);
            case 514678:
                resources = context.getResources();
                return resources.getString(R.string.hs_514678);
            case 514679:
                resources = context.getResources();
                return resources.getString(R.string.hs_514679);
            case 514680:
                resources = context.getResources();
                return resources.getString(R.string.hs_514680);
            case 514681:
                resources = context.getResources();
                return resources.getString(R.string.hs_514681);
            case 514682:
                resources = context.getResources();
                return resources.getString(R.string.hs_514682);
            case 514683:
                resources = context.getResources();
                return resources.getString(R.string.hs_514683);
            case 514684:
                resources = context.getResources();
                return resources.getString(R.string.hs_514684);
            case 514685:
                resources = context.getResources();
                return resources.getString(R.string.hs_514685);
            case 514686:
                resources = context.getResources();
                return resources.getString(R.string.hs_514686);
            // 514688 follows 514686; 514687 has no branch and returns an empty string.
            case 514688:
                resources = context.getResources();
                return resources.getString(R.string.hs_514688);
            case 514689:
                resources = context.getResources();
                return resources.getString(R.string.hs_514689);
            case 514690:
                resources = context.getResources();
                return resources.getString(R.string.hs_514690);
            case 514691:
                resources = context.getResources();
                return resources.getString(R.string.hs_514691);
            case 514692:
                resources = context.getResources();
                return resources.getString(R.string.hs_514692);
            case 514693:
                resources = context.getResources();
                return resources.getString(R.string.hs_514693);
            case 514694:
                resources = context.getResources();
                return resources.getString(R.string.hs_514694);
            case 514695:
                resources = context.getResources();
                return resources.getString(R.string.hs_514695);
            case 514696:
                resources = context.getResources();
                return resources.getString(R.string.hs_514696);
            case 514697:
                resources = context.getResources();
                return resources.getString(R.string.hs_514697);
            case 514698:
                resources = context.getResources();
                return resources.getString(R.string.hs_514698);
            case 514699:
                resources = context.getResources();
                return resources.getString(R.string.hs_514699);
            // 514700 to 514731 continue without gaps from the run that resumed at 514688.
            case 514700:
                resources = context.getResources();
                return resources.getString(R.string.hs_514700);
            case 514701:
                resources = context.getResources();
                return resources.getString(R.string.hs_514701);
            case 514702:
                resources = context.getResources();
                return resources.getString(R.string.hs_514702);
            case 514703:
                resources = context.getResources();
                return resources.getString(R.string.hs_514703);
            case 514704:
                resources = context.getResources();
                return resources.getString(R.string.hs_514704);
            case 514705:
                resources = context.getResources();
                return resources.getString(R.string.hs_514705);
            case 514706:
                resources = context.getResources();
                return resources.getString(R.string.hs_514706);
            case 514707:
                resources = context.getResources();
                return resources.getString(R.string.hs_514707);
            case 514708:
                resources = context.getResources();
                return resources.getString(R.string.hs_514708);
            case 514709:
                resources = context.getResources();
                return resources.getString(R.string.hs_514709);
            case 514710:
                resources = context.getResources();
                return resources.getString(R.string.hs_514710);
            case 514711:
                resources = context.getResources();
                return resources.getString(R.string.hs_514711);
            case 514712:
                resources = context.getResources();
                return resources.getString(R.string.hs_514712);
            case 514713:
                resources = context.getResources();
                return resources.getString(R.string.hs_514713);
            case 514714:
                resources = context.getResources();
                return resources.getString(R.string.hs_514714);
            case 514715:
                resources = context.getResources();
                return resources.getString(R.string.hs_514715);
            case 514716:
                resources = context.getResources();
                return resources.getString(R.string.hs_514716);
            case 514717:
                resources = context.getResources();
                return resources.getString(R.string.hs_514717);
            case 514718:
                resources = context.getResources();
                return resources.getString(R.string.hs_514718);
            case 514719:
                resources = context.getResources();
                return resources.getString(R.string.hs_514719);
            case 514720:
                resources = context.getResources();
                return resources.getString(R.string.hs_514720);
            case 514721:
                resources = context.getResources();
                return resources.getString(R.string.hs_514721);
            case 514722:
                resources = context.getResources();
                return resources.getString(R.string.hs_514722);
            case 514723:
                resources = context.getResources();
                return resources.getString(R.string.hs_514723);
            case 514724:
                resources = context.getResources();
                return resources.getString(R.string.hs_514724);
            case 514725:
                resources = context.getResources();
                return resources.getString(R.string.hs_514725);
            case 514726:
                resources = context.getResources();
                return resources.getString(R.string.hs_514726);
            case 514727:
                resources = context.getResources();
                return resources.getString(R.string.hs_514727);
            case 514728:
                resources = context.getResources();
                return resources.getString(R.string.hs_514728);
            case 514729:
                resources = context.getResources();
                return resources.getString(R.string.hs_514729);
            case 514730:
                resources = context.getResources();
                return resources.getString(R.string.hs_514730);
            case 514731:
                resources = context.getResources();
                return resources.getString(R.string.hs_514731);
            // 514755 and 514772 are the last 514xxx labels. 514732 to 514754 and 514756 to 514771
            // are unmatched.
            case 514755:
                resources = context.getResources();
                return resources.getString(R.string.hs_514755);
            case 514772:
                resources = context.getResources();
                return resources.getString(R.string.hs_514772);
            // 990001 to 990013 are consecutive, the first of four 99xxxx runs; 990014 to 990100
            // have no branch.
            case 990001:
                resources = context.getResources();
                return resources.getString(R.string.hs_990001);
            case 990002:
                resources = context.getResources();
                return resources.getString(R.string.hs_990002);
            case 990003:
                resources = context.getResources();
                return resources.getString(R.string.hs_990003);
            case 990004:
                resources = context.getResources();
                return resources.getString(R.string.hs_990004);
            case 990005:
                resources = context.getResources();
                return resources.getString(R.string.hs_990005);
            case 990006:
                resources = context.getResources();
                return resources.getString(R.string.hs_990006);
            case 990007:
                resources = context.getResources();
                return resources.getString(R.string.hs_990007);
            case 990008:
                resources = context.getResources();
                return resources.getString(R.string.hs_990008);
            case 990009:
                resources = context.getResources();
                return resources.getString(R.string.hs_990009);
            case 990010:
                resources = context.getResources();
                return resources.getString(R.string.hs_990010);
            case 990011:
                resources = context.getResources();
                return resources.getString(R.string.hs_990011);
            case 990012:
                resources = context.getResources();
                return resources.getString(R.string.hs_990012);
            case 990013:
                resources = context.getResources();
                return resources.getString(R.string.hs_990013);
            // 990101 to 990110 are consecutive. Each run in this range starts at a multiple of one
            // hundred plus one, but that pattern is only how the labels happen to be written; the
            // switch still matches exact values.
            case 990101:
                resources = context.getResources();
                return resources.getString(R.string.hs_990101);
            case 990102:
                resources = context.getResources();
                return resources.getString(R.string.hs_990102);
            case 990103:
                resources = context.getResources();
                return resources.getString(R.string.hs_990103);
            case 990104:
                resources = context.getResources();
                return resources.getString(R.string.hs_990104);
            case 990105:
                resources = context.getResources();
                return resources.getString(R.string.hs_990105);
            case 990106:
                resources = context.getResources();
                return resources.getString(R.string.hs_990106);
            case 990107:
                resources = context.getResources();
                return resources.getString(R.string.hs_990107);
            case 990108:
                resources = context.getResources();
                return resources.getString(R.string.hs_990108);
            case 990109:
                resources = context.getResources();
                return resources.getString(R.string.hs_990109);
            case 990110:
                resources = context.getResources();
                return resources.getString(R.string.hs_990110);
            // 990201 to 990210 are consecutive; 990211 to 990300 have no branch.
            case 990201:
                resources = context.getResources();
                return resources.getString(R.string.hs_990201);
            case 990202:
                resources = context.getResources();
                return resources.getString(R.string.hs_990202);
            case 990203:
                resources = context.getResources();
                return resources.getString(R.string.hs_990203);
            case 990204:
                resources = context.getResources();
                return resources.getString(R.string.hs_990204);
            case 990205:
                resources = context.getResources();
                return resources.getString(R.string.hs_990205);
            case 990206:
                resources = context.getResources();
                return resources.getString(R.string.hs_990206);
            case 990207:
                resources = context.getResources();
                return resources.getString(R.string.hs_990207);
            case 990208:
                resources = context.getResources();
                return resources.getString(R.string.hs_990208);
            case 990209:
                resources = context.getResources();
                return resources.getString(R.string.hs_990209);
            case 990210:
                resources = context.getResources();
                return resources.getString(R.string.hs_990210);
            // 990301 to 990314 are consecutive, with 990315 onward unmatched until the next label.
            case 990301:
                resources = context.getResources();
                return resources.getString(R.string.hs_990301);
            case 990302:
                resources = context.getResources();
                return resources.getString(R.string.hs_990302);
            case 990303:
                resources = context.getResources();
                return resources.getString(R.string.hs_990303);
            case 990304:
                resources = context.getResources();
                return resources.getString(R.string.hs_990304);
            case 990305:
                resources = context.getResources();
                return resources.getString(R.string.hs_990305);
            case 990306:
                resources = context.getResources();
                return resources.getString(R.string.hs_990306);
            case 990307:
                resources = context.getResources();
                return resources.getString(R.string.hs_990307);
            case 990308:
                resources = context.getResources();
                return resources.getString(R.string.hs_990308);
            case 990309:
                resources = context.getResources();
                return resources.getString(R.string.hs_990309);
            case 990310:
                resources = context.getResources();
                return resources.getString(R.string.hs_990310);
            case 990311:
                resources = context.getResources();
                return resources.getString(R.string.hs_990311);
            case 990312:
                resources = context.getResources();
                return resources.getString(R.string.hs_990312);
            case 990313:
                resources = context.getResources();
                return resources.getString(R.string.hs_990313);
            case 990314:
                resources = context.getResources();
                return resources.getString(R.string.hs_990314);
            // 319503002 is the largest label, and it still fits in an int, whose maximum is
            // 2147483647. Any int the caller passes is compared as is, with no conversion.
            case 319503002:
                resources = context.getResources();
                return resources.getString(R.string.hs_319503002);
            // Negative codes start here, running from -185 up to -101 without gaps. Android
            // resource names must be valid Java identifiers and cannot contain a minus sign, so
            // each negative label is paired with a name that writes its magnitude after hs_n: -185
            // reads hs_n185.
            case -185:
                resources = context.getResources();
                // A positive 185 has no label and never reaches this string, because the switch
                // matches the sign as well as the magnitude.
                return resources.getString(R.string.hs_n185);
            case -184:
                resources = context.getResources();
                return resources.getString(R.string.hs_n184);
            case -183:
                resources = context.getResources();
                return resources.getString(R.string.hs_n183);
            case -182:
                resources = context.getResources();
                return resources.getString(R.string.hs_n182);
            case -181:
                resources = context.getResources();
                return resources.getString(R.string.hs_n181);
            case -180:
                resources = context.getResources();
                return resources.getString(R.string.hs_n180);
            case -179:
                resources = context.getResources();
                return resources.getString(R.string.hs_n179);
            case -178:
                resources = context.getResources();
                return resources.getString(R.string.hs_n178);
            case -177:
                resources = context.getResources();
                return resources.getString(R.string.hs_n177);
            case -176:
                resources = context.getResources();
                return resources.getString(R.string.hs_n176);
            case -175:
                resources = context.getResources();
                return resources.getString(R.string.hs_n175);
            case -174:
                resources = context.getResources();
                return resources.getString(R.string.hs_n174);
            case -173:
                resources = context.getResources();
                return resources.getString(R.string.hs_n173);
            case -172:
                resources = context.getResources();
                return resources.getString(R.string.hs_n172);
            case -171:
                resources = context.getResources();
                return resources.getString(R.string.hs_n171);
            case -170:
                resources = context.getResources();
                return resources.getString(R.string.hs_n170);
            case -169:
                resources = context.getResources();
                return resources.getString(R.string.hs_n169);
            case -168:
                resources = context.getResources();
                return resources.getString(R.string.hs_n168);
            case -167:
                resources = context.getResources();
                return resources.getString(R.string.hs_n167);
            // Worked case: errorCode -166 equals only this label, so control reads hs_n166 and
            // returns it; -166 and 166 are different keys, and 166 goes to default.
            case -166:
                resources = context.getResources();
                return resources.getString(R.string.hs_n166);
            case -165:
                resources = context.getResources();
                return resources.getString(R.string.hs_n165);
            case -164:
                resources = context.getResources();
                return resources.getString(R.string.hs_n164);
            case -163:
                resources = context.getResources();
                return resources.getString(R.string.hs_n163);
            case -162:
                resources = context.getResources();
                return resources.getString(R.string.hs_n162);
            case -161:
                resources = context.getResources();
                return resources.getString(R.string.hs_n161);
            case -160:
                resources = context.getResources();
                return resources.getString(R.string.hs_n160);
            case -159:
                resources = context.getResources();
                return resources.getString(R.string.hs_n159);
            case -158:
                resources = context.getResources();
                return resources.getString(R.string.hs_n158);
            case -157:
                resources = context.getResources();
                return resources.getString(R.string.hs_n157);
            case -156:
                resources = context.getResources();
                return resources.getString(R.string.hs_n156);
            case -155:
                resources = context.getResources();
                return resources.getString(R.string.hs_n155);
            case -154:
                resources = context.getResources();
                return resources.getString(R.string.hs_n154);
            case -153:
                resources = context.getResources();
                return resources.getString(R.string.hs_n153);
            case -152:
                resources = context.getResources();
                return resources.getString(R.string.hs_n152);
            case -151:
                resources = context.getResources();
                return resources.getString(R.string.hs_n151);
            case -150:
                resources = context.getResources();
                return resources.getString(R.string.hs_n150);
            case -149:
                resources = context.getResources();
                return resources.getString(R.string.hs_n149);
            case -148:
                resources = context.getResources();
                return resources.getString(R.string.hs_n148);
            case -147:
                resources = context.getResources();
                return resources.getString(R.string.hs_n147);
            case -146:
                resources = context.getResources();
                return resources.getString(R.string.hs_n146);
            case -145:
                resources = context.getResources();
                return resources.getString(R.string.hs_n145);
            case -144:
                resources = context.getResources();
                return resources.getString(R.string.hs_n144);
            case -143:
                resources = context.getResources();
                return resources.getString(R.string.hs_n143);
            case -142:
                resources = context.getResources();
                return resources.getString(R.string.hs_n142);
            case -141:
                resources = context.getResources();
                return resources.getString(R.string.hs_n141);
            case -140:
                resources = context.getResources();
                return resources.getString(R.string.hs_n140);
            case -139:
                resources = context.getResources();
                return resources.getString(R.string.hs_n139);
            case -138:
                resources = context.getResources();
                return resources.getString(R.string.hs_n138);
            case -137:
                resources = context.getResources();
                return resources.getString(R.string.hs_n137);
            case -136:
                resources = context.getResources();
                return resources.getString(R.string.hs_n136);
            case -135:
                resources = context.getResources();
                return resources.getString(R.string.hs_n135);
            case -134:
                resources = context.getResources();
                return resources.getString(R.string.hs_n134);
            case -133:
                resources = context.getResources();
                return resources.getString(R.string.hs_n133);
            case -132:
                resources = context.getResources();
                return resources.getString(R.string.hs_n132);
            case -131:
                resources = context.getResources();
                return resources.getString(R.string.hs_n131);
            case -130:
                resources = context.getResources();
                return resources.getString(R.string.hs_n130);
            case -129:
                resources = context.getResources();
                return resources.getString(R.string.hs_n129);
            case -128:
                resources = context.getResources();
                return resources.getString(R.string.hs_n128);
            case -127:
                resources = context.getResources();
                return resources.getString(R.string.hs_n127);
            case -126:
                resources = context.getResources();
                return resources.getString(R.string.hs_n126);
            case -125:
                resources = context.getResources();
                return resources.getString(R.string.hs_n125);
            case -124:
                resources = context.getResources();
                return resources.getString(R.string.hs_n124);
            case -123:
                resources = context.getResources();
                return resources.getString(R.string.hs_n123);
            case -122:
                resources = context.getResources();
                return resources.getString(R.string.hs_n122);
            case -121:
                resources = context.getResources();
                return resources.getString(R.string.hs_n121);
            case -120:
                resources = context.getResources();
                return resources.getString(R.string.hs_n120);
            case -119:
                resources = context.getResources();
                return resources.getString(R.string.hs_n119);
            case -118:
                resources = context.getResources();
                return resources.getString(R.string.hs_n118);
            case -117:
                resources = context.getResources();
                return resources.getString(R.string.hs_n117);
            case -116:
                resources = context.getResources();
                return resources.getString(R.string.hs_n116);
            case -115:
                resources = context.getResources();
                return resources.getString(R.string.hs_n115);
            case -114:
                resources = context.getResources();
                return resources.getString(R.string.hs_n114);
            case -113:
                resources = context.getResources();
                return resources.getString(R.string.hs_n113);
            case -112:
                resources = context.getResources();
                return resources.getString(R.string.hs_n112);
            case -111:
                resources = context.getResources();
                return resources.getString(R.string.hs_n111);
            case -110:
                resources = context.getResources();
                return resources.getString(R.string.hs_n110);
            case -109:
                resources = context.getResources();
                return resources.getString(R.string.hs_n109);
            case -108:
                resources = context.getResources();
                return resources.getString(R.string.hs_n108);
            case -107:
                resources = context.getResources();
                return resources.getString(R.string.hs_n107);
            case -106:
                resources = context.getResources();
                return resources.getString(R.string.hs_n106);
            case -105:
                resources = context.getResources();
                return resources.getString(R.string.hs_n105);
            case -104:
                resources = context.getResources();
                return resources.getString(R.string.hs_n104);
            case -103:
                resources = context.getResources();
                return resources.getString(R.string.hs_n103);
            case -102:
                resources = context.getResources();
                return resources.getString(R.string.hs_n102);
            case -101:
                resources = context.getResources();
                return resources.getString(R.string.hs_n101);
            // After -101 the next label is -64. -100 to -65 have no branch, except -71, which is
            // listed near the end of the switch.
            case -64:
                resources = context.getResources();
                return resources.getString(R.string.hs_n64);
            case -63:
                resources = context.getResources();
                return resources.getString(R.string.hs_n63);
            case -62:
                resources = context.getResources();
                return resources.getString(R.string.hs_n62);
            case -61:
                resources = context.getResources();
                return resources.getString(R.string.hs_n61);
            case -60:
                resources = context.getResources();
                return resources.getString(R.string.hs_n60);
            // -59 has no label between -60 and -58, so it returns an empty string.
            case -58:
                resources = context.getResources();
                return resources.getString(R.string.hs_n58);
            case -57:
                resources = context.getResources();
                return resources.getString(R.string.hs_n57);
            case -56:
                resources = context.getResources();
                return resources.getString(R.string.hs_n56);
            case -55:
                resources = context.getResources();
                return resources.getString(R.string.hs_n55);
            case -54:
                resources = context.getResources();
                return resources.getString(R.string.hs_n54);
            case -53:
                resources = context.getResources();
                return resources.getString(R.string.hs_n53);
            case -52:
                resources = context.getResources();
                return resources.getString(R.string.hs_n52);
            case -51:
                resources = context.getResources();
                return resources.getString(R.string.hs_n51);
            case -50:
                resources = context.getResources();
                return resources.getString(R.string.hs_n50);
            case -49:
                resources = context.getResources();
                return resources.getString(R.string.hs_n49);
            case -48:
                resources = context.getResources();
                return resources.getString(R.string.hs_n48);
            case -47:
                resources = context.getResources();
                return resources.getString(R.string.hs_n47);
            case -46:
                resources = context.getResources();
                return resources.getString(R.string.hs_n46);
            case -45:
                resources = context.getResources();
                return resources.getString(R.string.hs_n45);
            case -44:
                resources = context.getResources();
                return resources.getString(R.string.hs_n44);
            case -43:
                resources = context.getResources();
                return resources.getString(R.string.hs_n43);
            case -42:
                resources = context.getResources();
                return resources.getString(R.string.hs_n42);
            case -41:
                resources = context.getResources();
                return resources.getString(R.string.hs_n41);
            case -40:
                resources = context.getResources();
                return resources.getString(R.string.hs_n40);
            case -39:
                resources = context.getResources();
                return resources.getString(R.string.hs_n39);
            case -38:
                resources = context.getResources();
                return resources.getString(R.string.hs_n38);
            case -37:
                resources = context.getResources();
                return resources.getString(R.string.hs_n37);
            case -36:
                resources = context.getResources();
                return resources.getString(R.string.hs_n36);
            case -35:
                resources = context.getResources();
                return resources.getString(R.string.hs_n35);
            case -34:
                resources = context.getResources();
                return resources.getString(R.string.hs_n34);
            case -33:
                resources = context.getResources();
                return resources.getString(R.string.hs_n33);
            case -32:
                resources = context.getResources();
                return resources.getString(R.string.hs_n32);
            case -31:
                resources = context.getResources();
                return resources.getString(R.string.hs_n31);
            case -30:
                resources = context.getResources();
                return resources.getString(R.string.hs_n30);
            case -29:
                resources = context.getResources();
                return resources.getString(R.string.hs_n29);
            case -28:
                resources = context.getResources();
                return resources.getString(R.string.hs_n28);
            case -27:
                resources = context.getResources();
                return resources.getString(R.string.hs_n27);
            case -26:
                resources = context.getResources();
                return resources.getString(R.string.hs_n26);
            case -25:
                resources = context.getResources();
                return resources.getString(R.string.hs_n25);
            case -24:
                resources = context.getResources();
                return resources.getString(R.string.hs_n24);
            case -23:
                resources = context.getResources();
                return resources.getString(R.string.hs_n23);
            case -22:
                resources = context.getResources();
                return resources.getString(R.string.hs_n22);
            case -21:
                resources = context.getResources();
                return resources.getString(R.string.hs_n21);
            case -20:
                resources = context.getResources();
                return resources.getString(R.string.hs_n20);
            case -19:
                resources = context.getResources();
                return resources.getString(R.string.hs_n19);
            case -18:
                resources = context.getResources();
                return resources.getString(R.string.hs_n18);
            case -17:
                resources = context.getResources();
                return resources.getString(R.string.hs_n17);
            case -16:
                resources = context.getResources();
                return resources.getString(R.string.hs_n16);
            case -15:
                resources = context.getResources();
                return resources.getString(R.string.hs_n15);
            case -14:
                resources = context.getResources();
                return resources.getString(R.string.hs_n14);
            case -13:
                resources = context.getResources();
                return resources.getString(R.string.hs_n13);
            case -12:
                resources = context.getResources();
                return resources.getString(R.string.hs_n12);
            case -11:
                resources = context.getResources();
                return resources.getString(R.string.hs_n11);
            case -10:
                resources = context.getResources();
                return resources.getString(R.string.hs_n10);
            case -9:
                resources = context.getResources();
                return resources.getString(R.string.hs_n9);
            case -8:
                resources = context.getResources();
                return resources.getString(R.string.hs_n8);
            case -7:
                resources = context.getResources();
                return resources.getString(R.string.hs_n7);
            case -6:
                resources = context.getResources();
                return resources.getString(R.string.hs_n6);
            case -5:
                resources = context.getResources();
                return resources.getString(R.string.hs_n5);
            case -4:
                resources = context.getResources();
                return resources.getString(R.string.hs_n4);
            case -3:
                resources = context.getResources();
                return resources.getString(R.string.hs_n3);
            case -2:
                resources = context.getResources();
                return resources.getString(R.string.hs_n2);
            // -1 and 1 are distinct labels with distinct resources, hs_n1 and hs_1; the sign is
            // never dropped.
            case -1:
                resources = context.getResources();
                return resources.getString(R.string.hs_n1);
            // Zero gets no special handling. It is matched like any other label and reads hs_0, so
            // a caller that passes 0 receives whatever text that resource holds, not an empty
            // string.
            case 0:
                resources = context.getResources();
                return resources.getString(R.string.hs_0);
            // 0 to 30 form an unbroken run of small codes, each read from hs_ plus its digits;
            // errorCode 7 reads hs_7.
            case 1:
                resources = context.getResources();
                return resources.getString(R.string.hs_1);
            case 2:
                resources = context.getResources();
                return resources.getString(R.string.hs_2);
            case 3:
                resources = context.getResources();
                return resources.getString(R.string.hs_3);
            case 4:
                resources = context.getResources();
                return resources.getString(R.string.hs_4);
            case 5:
                resources = context.getResources();
                return resources.getString(R.string.hs_5);
            case 6:
                resources = context.getResources();
                return resources.getString(R.string.hs_6);
            case 7:
                resources = context.getResources();
                return resources.getString(R.string.hs_7);
            case 8:
                resources = context.getResources();
                return resources.getString(R.string.hs_8);
            case 9:
                resources = context.getResources();
                return resources.getString(R.string.hs_9);
            case 10:
                resources = context.getResources();
                return resources.getString(R.string.hs_10);
            case 11:
                resources = context.getResources();
                return resources.getString(R.string.hs_11);
            case 12:
                resources = context.getResources();
                return resources.getString(R.string.hs_12);
            case 13:
                resources = context.getResources();
                return resources.getString(R.string.hs_13);
            case 14:
                resources = context.getResources();
                return resources.getString(R.string.hs_14);
            case 15:
                resources = context.getResources();
                return resources.getString(R.string.hs_15);
            case 16:
                resources = context.getResources();
                return resources.getString(R.string.hs_16);
            case 17:
                resources = context.getResources();
                return resources.getString(R.string.hs_17);
            case 18:
                resources = context.getResources();
                return resources.getString(R.string.hs_18);
            case 19:
                resources = context.getResources();
                return resources.getString(R.string.hs_19);
            case 20:
                resources = context.getResources();
                return resources.getString(R.string.hs_20);
            case 21:
                resources = context.getResources();
                return resources.getString(R.string.hs_21);
            case 22:
                resources = context.getResources();
                return resources.getString(R.string.hs_22);
            case 23:
                resources = context.getResources();
                return resources.getString(R.string.hs_23);
            case 24:
                resources = context.getResources();
                return resources.getString(R.string.hs_24);
            case 25:
                resources = context.getResources();
                return resources.getString(R.string.hs_25);
            case 26:
                resources = context.getResources();
                return resources.getString(R.string.hs_26);
            case 27:
                resources = context.getResources();
                return resources.getString(R.string.hs_27);
            case 28:
                resources = context.getResources();
                return resources.getString(R.string.hs_28);
            case 29:
                resources = context.getResources();
                return resources.getString(R.string.hs_29);
            // 30 is the last small positive label. The codes 31 to 1000 have no branch and return
            // an empty string.
            case 30:
                resources = context.getResources();
                return resources.getString(R.string.hs_30);
            // 319502802 is matched exactly, like 319503002. A value between them, such as
            // 319502900, reaches default.
            case 319502802:
                resources = context.getResources();
                return resources.getString(R.string.hs_319502802);
            // -71 falls inside the unlisted span -100 to -65 and is the only code there with a
            // branch. Its place after the positive labels does not affect matching.
            case -71:
                resources = context.getResources();
                // It follows the same hs_n naming as the other negative codes, so -71 reads
                // hs_n71.
                return resources.getString(R.string.hs_n71);
            // Every int without a label arrives here, including negative values below -185, every
            // gap listed above, and values larger than 319503002.
            default:
                // The result is a non-null empty string. This path never reads context, so it
                // works even when context is null. An empty result can also come from a listed
                // code whose resource text is empty, so emptiness alone does not prove that the
                // code was unlisted.
                return "";
        }
    }
}

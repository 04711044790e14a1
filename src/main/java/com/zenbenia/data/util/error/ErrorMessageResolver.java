/*
 * Turns an integer error code into a localized message by choosing a string resource and reading
 * its text from the given context's resources. getErrorMessage first tries a switch that binds
 * each known code to a generated R.string constant, and several sets of codes share one message. A
 * code the switch does not list falls to getStringId, which builds a resource name from the code's
 * sign and magnitude and looks it up at run time; if nothing matches, the result is an empty
 * string. Nothing is cached or stored between calls, so the class holds no state and the two
 * methods need no call order.
 */
package com.zenbenia.data.util.error;

import android.content.Context;
import android.content.res.Resources;

import com.zenbenia.data.R;

/**
 * 错误信息解析器
 * 职责：纯粹的错误码到资源ID映射逻辑
 */
final class ErrorMessageResolver {
    
    /**
     * 按名称查找对应的字符串资源ID，找不到时返回0
     */
    private static int getStringId(Context context, String name) {
        // This is a search by name at run time, scoped to type "string" in the package that the
        // context reports, so a misspelt or missing resource yields 0 here rather than a build
        // error. Only the default branch of getErrorMessage calls this, so codes handled by
        // explicit cases never pay for the search.
        return context.getResources().getIdentifier(
            name,
            "string",
            context.getPackageName()
        );
    }

    /**
     * 获取错误信息
     * @param context 应用上下文
     * @param error 错误码
     * @return 对应的错误信息字符串，找不到资源时返回空字符串
     */
    static String getErrorMessage(Context context, int error) {
        // Left without an initial value on purpose: every case assigns it and the default branch
        // either assigns it or returns, so Java's definite-assignment check proves it is set
        // before the final getString; a new case that forgets to assign it will not compile.
        int stringId;
        // Case order has no effect on which branch runs, and each label must be unique, since a
        // repeated label is a compile error. Resource names follow one rule throughout: a
        // non-negative code c uses daystarDipper_c, and a negative code -m uses daystarDipper_nm.
        // A new code can therefore get its own case here with a matching R constant, or rely only
        // on a resource named by that rule and reach it through the default lookup.
        switch (error) {
            // Zero has its own case, so it never reaches the default branch, and the sign test
            // there never sees 0.
            case 0:
                stringId = R.string.daystarDipper_0;
                break;
            // The codes -1 through -37 form one unbroken run, each with its own resource. The
            // minus sign becomes the letter n because a resource name cannot contain '-'. For
            // example, -38 is not listed, so it goes to the default branch and is looked up as
            // daystarDipper_n38.
            case -1:
                stringId = R.string.daystarDipper_n1;
                break;
            case -2:
                stringId = R.string.daystarDipper_n2;
                break;
            case -3:
                stringId = R.string.daystarDipper_n3;
                break;
            case -4:
                stringId = R.string.daystarDipper_n4;
                break;
            case -5:
                stringId = R.string.daystarDipper_n5;
                break;
            case -6:
                stringId = R.string.daystarDipper_n6;
                break;
            case -7:
                stringId = R.string.daystarDipper_n7;
                break;
            case -8:
                stringId = R.string.daystarDipper_n8;
                break;
            case -9:
                stringId = R.string.daystarDipper_n9;
                break;
            case -10:
                stringId = R.string.daystarDipper_n10;
                break;
            case -11:
                stringId = R.string.daystarDipper_n11;
                break;
            case -12:
                stringId = R.string.daystarDipper_n12;
                break;
            case -13:
                stringId = R.string.daystarDipper_n13;
                break;
            case -14:
                stringId = R.string.daystarDipper_n14;
                break;
            case -15:
                stringId = R.string.daystarDipper_n15;
                break;
            case -16:
                stringId = R.string.daystarDipper_n16;
                break;
            case -17:
                stringId = R.string.daystarDipper_n17;
                break;
            case -18:
                stringId = R.string.daystarDipper_n18;
                break;
            case -19:
                stringId = R.string.daystarDipper_n19;
                break;
            case -20:
                stringId = R.string.daystarDipper_n20;
                break;
            case -21:
                stringId = R.string.daystarDipper_n21;
                break;
            case -22:
                stringId = R.string.daystarDipper_n22;
                break;
            case -23:
                stringId = R.string.daystarDipper_n23;
                break;
            case -24:
                stringId = R.string.daystarDipper_n24;
                break;
            case -25:
                stringId = R.string.daystarDipper_n25;
                break;
            case -26:
                stringId = R.string.daystarDipper_n26;
                break;
            case -27:
                stringId = R.string.daystarDipper_n27;
                break;
            case -28:
                stringId = R.string.daystarDipper_n28;
                break;
            case -29:
                stringId = R.string.daystarDipper_n29;
                break;
            case -30:
                stringId = R.string.daystarDipper_n30;
                break;
            case -31:
                stringId = R.string.daystarDipper_n31;
                break;
            case -32:
                stringId = R.string.daystarDipper_n32;
                break;
            case -33:
                stringId = R.string.daystarDipper_n33;
                break;
            case -34:
                stringId = R.string.daystarDipper_n34;
                break;
            case -35:
                stringId = R.string.daystarDipper_n35;
                break;
            case -36:
                stringId = R.string.daystarDipper_n36;
                break;
            case -37:
                stringId = R.string.daystarDipper_n37;
                break;
            // The positive codes 1 through 15 each have their own resource; 16 is not listed and
            // would be looked up by name as daystarDipper_16.
            case 1:
                stringId = R.string.daystarDipper_1;
                break;
            case 2:
                stringId = R.string.daystarDipper_2;
                break;
            case 3:
                stringId = R.string.daystarDipper_3;
                break;
            case 4:
                stringId = R.string.daystarDipper_4;
                break;
            case 5:
                stringId = R.string.daystarDipper_5;
                break;
            case 6:
                stringId = R.string.daystarDipper_6;
                break;
            case 7:
                stringId = R.string.daystarDipper_7;
                break;
            case 8:
                stringId = R.string.daystarDipper_8;
                break;
            case 9:
                stringId = R.string.daystarDipper_9;
                break;
            case 10:
                stringId = R.string.daystarDipper_10;
                break;
            case 11:
                stringId = R.string.daystarDipper_11;
                break;
            case 12:
                stringId = R.string.daystarDipper_12;
                break;
            case 13:
                stringId = R.string.daystarDipper_13;
                break;
            case 14:
                stringId = R.string.daystarDipper_14;
                break;
            case 15:
                stringId = R.string.daystarDipper_15;
                break;
            // Only -10000 through -10006 are listed in this range, so -10007 or -9999 fall to the
            // default lookup and resolve only if a resource with the matching n-prefixed name
            // exists.
            case -10000:
                stringId = R.string.daystarDipper_n10000;
                break;
            case -10001:
                stringId = R.string.daystarDipper_n10001;
                break;
            case -10002:
                stringId = R.string.daystarDipper_n10002;
                break;
            case -10003:
                stringId = R.string.daystarDipper_n10003;
                break;
            case -10004:
                stringId = R.string.daystarDipper_n10004;
                break;
            case -10005:
                stringId = R.string.daystarDipper_n10005;
                break;
            case -10006:
                stringId = R.string.daystarDipper_n10006;
                break;
            // 10001 through 10021 each map one-to-one; the codes from 10022 up to 10049 are not
            // listed and go to the name lookup.
            case 10001:
                stringId = R.string.daystarDipper_10001;
                break;
            case 10002:
                stringId = R.string.daystarDipper_10002;
                break;
            case 10003:
                stringId = R.string.daystarDipper_10003;
                break;
            case 10004:
                stringId = R.string.daystarDipper_10004;
                break;
            case 10005:
                stringId = R.string.daystarDipper_10005;
                break;
            case 10006:
                stringId = R.string.daystarDipper_10006;
                break;
            case 10007:
                stringId = R.string.daystarDipper_10007;
                break;
            case 10008:
                stringId = R.string.daystarDipper_10008;
                break;
            case 10009:
                stringId = R.string.daystarDipper_10009;
                break;
            case 10010:
                stringId = R.string.daystarDipper_10010;
                break;
            case 10011:
                stringId = R.string.daystarDipper_10011;
                break;
            case 10012:
                stringId = R.string.daystarDipper_10012;
                break;
            case 10013:
                stringId = R.string.daystarDipper_10013;
                break;
            case 10014:
                stringId = R.string.daystarDipper_10014;
                break;
            case 10015:
                stringId = R.string.daystarDipper_10015;
                break;
            case 10016:
                stringId = R.string.daystarDipper_10016;
                break;
            case 10017:
                stringId = R.string.daystarDipper_10017;
                break;
            case 10018:
                stringId = R.string.daystarDipper_10018;
                break;
            case 10019:
                stringId = R.string.daystarDipper_10019;
                break;
            case 10020:
                stringId = R.string.daystarDipper_10020;
                break;
            case 10021:
                stringId = R.string.daystarDipper_10021;
                break;
            // This run has gaps: 10051 and 10063 to 10065 have no case, while 10050, 10052 to
            // 10062 and 10066 to 10071 do. A missing code such as 10051 is resolved by name, not
            // by a nearby case.
            case 10050:
                stringId = R.string.daystarDipper_10050;
                break;
            case 10052:
                stringId = R.string.daystarDipper_10052;
                break;
            case 10053:
                stringId = R.string.daystarDipper_10053;
                break;
            case 10054:
                stringId = R.string.daystarDipper_10054;
                break;
            case 10055:
                stringId = R.string.daystarDipper_10055;
                break;
            case 10056:
                stringId = R.string.daystarDipper_10056;
                break;
            case 10057:
                stringId = R.string.daystarDipper_10057;
                break;
            case 10058:
                stringId = R.string.daystarDipper_10058;
                break;
            case 10059:
                stringId = R.string.daystarDipper_10059;
                break;
            case 10060:
                stringId = R.string.daystarDipper_10060;
                break;
            case 10061:
                stringId = R.string.daystarDipper_10061;
                break;
            case 10062:
                stringId = R.string.daystarDipper_10062;
                break;
            case 10066:
                stringId = R.string.daystarDipper_10066;
                break;
            case 10067:
                stringId = R.string.daystarDipper_10067;
                break;
            case 10068:
                stringId = R.string.daystarDipper_10068;
                break;
            case 10069:
                stringId = R.string.daystarDipper_10069;
                break;
            case 10070:
                stringId = R.string.daystarDipper_10070;
                break;
            case 10071:
                stringId = R.string.daystarDipper_10071;
                break;
            // From here to 29594 the codes are sparse, and each listed code has its own resource
            // whose name matches the code digit for digit.
            case 10101:
                stringId = R.string.daystarDipper_10101;
                break;
            case 11001:
                stringId = R.string.daystarDipper_11001;
                break;
            case 11501:
                stringId = R.string.daystarDipper_11501;
                break;
            case 11701:
                stringId = R.string.daystarDipper_11701;
                break;
            case 11702:
                stringId = R.string.daystarDipper_11702;
                break;
            case 11703:
                stringId = R.string.daystarDipper_11703;
                break;
            case 11704:
                stringId = R.string.daystarDipper_11704;
                break;
            case 12001:
                stringId = R.string.daystarDipper_12001;
                break;
            case 12002:
                stringId = R.string.daystarDipper_12002;
                break;
            case 12003:
                stringId = R.string.daystarDipper_12003;
                break;
            case 14001:
                stringId = R.string.daystarDipper_14001;
                break;
            case 14002:
                stringId = R.string.daystarDipper_14002;
                break;
            case 14003:
                stringId = R.string.daystarDipper_14003;
                break;
            case 14004:
                stringId = R.string.daystarDipper_14004;
                break;
            case 20201:
                stringId = R.string.daystarDipper_20201;
                break;
            case 20701:
                stringId = R.string.daystarDipper_20701;
                break;
            case 22801:
                stringId = R.string.daystarDipper_22801;
                break;
            case 22901:
                stringId = R.string.daystarDipper_22901;
                break;
            case 28901:
                stringId = R.string.daystarDipper_28901;
                break;
            case 29591:
                stringId = R.string.daystarDipper_29591;
                break;
            case 29592:
                stringId = R.string.daystarDipper_29592;
                break;
            case 29593:
                stringId = R.string.daystarDipper_29593;
                break;
            case 29594:
                stringId = R.string.daystarDipper_29594;
                break;
            // The 600xx block maps one-to-one for 60001 to 60007, 60011, 60021 to 60024, 60031 to
            // 60040 and the other listed values. The unbroken run from 60100 to 60119 follows the
            // same one-to-one rule.
            case 60001:
                stringId = R.string.daystarDipper_60001;
                break;
            case 60002:
                stringId = R.string.daystarDipper_60002;
                break;
            case 60003:
                stringId = R.string.daystarDipper_60003;
                break;
            case 60004:
                stringId = R.string.daystarDipper_60004;
                break;
            case 60005:
                stringId = R.string.daystarDipper_60005;
                break;
            case 60006:
                stringId = R.string.daystarDipper_60006;
                break;
            case 60007:
                stringId = R.string.daystarDipper_60007;
                break;
            case 60011:
                stringId = R.string.daystarDipper_60011;
                break;
            case 60021:
                stringId = R.string.daystarDipper_60021;
                break;
            case 60022:
                stringId = R.string.daystarDipper_60022;
                break;
            case 60023:
                stringId = R.string.daystarDipper_60023;
                break;
            case 60024:
                stringId = R.string.daystarDipper_60024;
                break;
            case 60031:
                stringId = R.string.daystarDipper_60031;
                break;
            case 60032:
                stringId = R.string.daystarDipper_60032;
                break;
            case 60033:
                stringId = R.string.daystarDipper_60033;
                break;
            case 60034:
                stringId = R.string.daystarDipper_60034;
                break;
            case 60035:
                stringId = R.string.daystarDipper_60035;
                break;
            case 60036:
                stringId = R.string.daystarDipper_60036;
                break;
            case 60037:
                stringId = R.string.daystarDipper_60037;
                break;
            case 60038:
                stringId = R.string.daystarDipper_60038;
                break;
            case 60039:
                stringId = R.string.daystarDipper_60039;
                break;
            case 60040:
                stringId = R.string.daystarDipper_60040;
                break;
            case 60051:
                stringId = R.string.daystarDipper_60051;
                break;
            case 60052:
                stringId = R.string.daystarDipper_60052;
                break;
            case 60053:
                stringId = R.string.daystarDipper_60053;
                break;
            case 60061:
                stringId = R.string.daystarDipper_60061;
                break;
            case 60062:
                stringId = R.string.daystarDipper_60062;
                break;
            case 60063:
                stringId = R.string.daystarDipper_60063;
                break;
            case 60071:
                stringId = R.string.daystarDipper_60071;
                break;
            case 60072:
                stringId = R.string.daystarDipper_60072;
                break;
            case 60081:
                stringId = R.string.daystarDipper_60081;
                break;
            case 60082:
                stringId = R.string.daystarDipper_60082;
                break;
            case 60091:
                stringId = R.string.daystarDipper_60091;
                break;
            case 60092:
                stringId = R.string.daystarDipper_60092;
                break;
            case 60100:
                stringId = R.string.daystarDipper_60100;
                break;
            case 60101:
                stringId = R.string.daystarDipper_60101;
                break;
            case 60102:
                stringId = R.string.daystarDipper_60102;
                break;
            case 60103:
                stringId = R.string.daystarDipper_60103;
                break;
            case 60104:
                stringId = R.string.daystarDipper_60104;
                break;
            case 60105:
                stringId = R.string.daystarDipper_60105;
                break;
            case 60106:
                stringId = R.string.daystarDipper_60106;
                break;
            case 60107:
                stringId = R.string.daystarDipper_60107;
                break;
            case 60108:
                stringId = R.string.daystarDipper_60108;
                break;
            case 60109:
                stringId = R.string.daystarDipper_60109;
                break;
            case 60110:
                stringId = R.string.daystarDipper_60110;
                break;
            case 60111:
                stringId = R.string.daystarDipper_60111;
                break;
            case 60112:
                stringId = R.string.daystarDipper_60112;
                break;
            case 60113:
                stringId = R.string.daystarDipper_60113;
                break;
            case 60114:
                stringId = R.string.daystarDipper_60114;
                break;
            case 60115:
                stringId = R.string.daystarDipper_60115;
                break;
            case 60116:
                stringId = R.string.daystarDipper_60116;
                break;
            case 60117:
                stringId = R.string.daystarDipper_60117;
                break;
            case 60118:
                stringId = R.string.daystarDipper_60118;
                break;
            case 60119:
                stringId = R.string.daystarDipper_60119;
                break;
            // These four labels fall through to one assignment, so 60120, 60121, 60122 and 60123
            // all show the text of daystarDipper_60120. A resource named daystarDipper_60121, even
            // if present, is never consulted, because a code handled by a case never reaches the
            // name lookup.
            case 60120:
            case 60121:
            case 60122:
            case 60123:
                stringId = R.string.daystarDipper_60120;
                break;
            // Within the 605xx block, 60503 to 60506 and 60511 to 60514 each keep their own
            // resource; the codes in between, such as 60507, are resolved only by name.
            case 60503:
                stringId = R.string.daystarDipper_60503;
                break;
            case 60504:
                stringId = R.string.daystarDipper_60504;
                break;
            case 60505:
                stringId = R.string.daystarDipper_60505;
                break;
            case 60506:
                stringId = R.string.daystarDipper_60506;
                break;
            case 60511:
                stringId = R.string.daystarDipper_60511;
                break;
            case 60512:
                stringId = R.string.daystarDipper_60512;
                break;
            case 60513:
                stringId = R.string.daystarDipper_60513;
                break;
            case 60514:
                stringId = R.string.daystarDipper_60514;
                break;
            // Six codes, 60515 to 60520, share the single resource daystarDipper_60515, so
            // changing that one string changes the message for all six.
            case 60515:
            case 60516:
            case 60517:
            case 60518:
            case 60519:
            case 60520:
                stringId = R.string.daystarDipper_60515;
                break;
            case 60521:
                stringId = R.string.daystarDipper_60521;
                break;
            case 60522:
                stringId = R.string.daystarDipper_60522;
                break;
            case 60523:
                stringId = R.string.daystarDipper_60523;
                break;
            case 60524:
                stringId = R.string.daystarDipper_60524;
                break;
            case 60525:
                stringId = R.string.daystarDipper_60525;
                break;
            case 60526:
                stringId = R.string.daystarDipper_60526;
                break;
            case 60527:
                stringId = R.string.daystarDipper_60527;
                break;
            case 60528:
                stringId = R.string.daystarDipper_60528;
                break;
            case 60529:
                stringId = R.string.daystarDipper_60529;
                break;
            case 60530:
                stringId = R.string.daystarDipper_60530;
                break;
            case 60531:
                stringId = R.string.daystarDipper_60531;
                break;
            case 60532:
                stringId = R.string.daystarDipper_60532;
                break;
            case 60533:
                stringId = R.string.daystarDipper_60533;
                break;
            case 60534:
                stringId = R.string.daystarDipper_60534;
                break;
            // 60535 through 60540 share daystarDipper_60535 in the same way as the group above.
            case 60535:
            case 60536:
            case 60537:
            case 60538:
            case 60539:
            case 60540:
                stringId = R.string.daystarDipper_60535;
                break;
            // This group is not contiguous: 60541, 60543, 60544 and 60545 share
            // daystarDipper_60541, while 60542, which sits among them numerically, keeps its own
            // resource in the next case. Merging 60542 into this group would change its text.
            case 60541:
            case 60543:
            case 60544:
            case 60545:
                stringId = R.string.daystarDipper_60541;
                break;
            case 60542:
                stringId = R.string.daystarDipper_60542;
                break;
            case 60551:
                stringId = R.string.daystarDipper_60551;
                break;
            case 60552:
                stringId = R.string.daystarDipper_60552;
                break;
            case 60553:
                stringId = R.string.daystarDipper_60553;
                break;
            case 60554:
                stringId = R.string.daystarDipper_60554;
                break;
            case 60555:
                stringId = R.string.daystarDipper_60555;
                break;
            case 60556:
                stringId = R.string.daystarDipper_60556;
                break;
            case 60557:
                stringId = R.string.daystarDipper_60557;
                break;
            // 60558, 60559 and 60560 all resolve to daystarDipper_60558.
            case 60558:
            case 60559:
            case 60560:
                stringId = R.string.daystarDipper_60558;
                break;
            case 60561:
                stringId = R.string.daystarDipper_60561;
                break;
            case 60562:
                stringId = R.string.daystarDipper_60562;
                break;
            // The pair 60563 and 60564 shares daystarDipper_60563, while 60561 and 60562 just
            // above keep separate resources.
            case 60563:
            case 60564:
                stringId = R.string.daystarDipper_60563;
                break;
            case 60571:
                stringId = R.string.daystarDipper_60571;
                break;
            case 60572:
                stringId = R.string.daystarDipper_60572;
                break;
            case 60573:
                stringId = R.string.daystarDipper_60573;
                break;
            case 60574:
                stringId = R.string.daystarDipper_60574;
                break;
            case 60575:
                stringId = R.string.daystarDipper_60575;
                break;
            case 60581:
                stringId = R.string.daystarDipper_60581;
                break;
            case 60591:
                stringId = R.string.daystarDipper_60591;
                break;
            case 60601:
                stringId = R.string.daystarDipper_60601;
                break;
            case 60611:
                stringId = R.string.daystarDipper_60611;
                break;
            case 60612:
                stringId = R.string.daystarDipper_60612;
                break;
            case 60621:
                stringId = R.string.daystarDipper_60621;
                break;
            case 60622:
                stringId = R.string.daystarDipper_60622;
                break;
            case 60623:
                stringId = R.string.daystarDipper_60623;
                break;
            case 60631:
                stringId = R.string.daystarDipper_60631;
                break;
            case 60632:
                stringId = R.string.daystarDipper_60632;
                break;
            case 60641:
                stringId = R.string.daystarDipper_60641;
                break;
            case 60642:
                stringId = R.string.daystarDipper_60642;
                break;
            case 60643:
                stringId = R.string.daystarDipper_60643;
                break;
            case 60644:
                stringId = R.string.daystarDipper_60644;
                break;
            case 60645:
                stringId = R.string.daystarDipper_60645;
                break;
            case 60651:
                stringId = R.string.daystarDipper_60651;
                break;
            case 60652:
                stringId = R.string.daystarDipper_60652;
                break;
            case 60661:
                stringId = R.string.daystarDipper_60661;
                break;
            case 60662:
                stringId = R.string.daystarDipper_60662;
                break;
            case 60663:
                stringId = R.string.daystarDipper_60663;
                break;
            case 60664:
                stringId = R.string.daystarDipper_60664;
                break;
            case 60665:
                stringId = R.string.daystarDipper_60665;
                break;
            case 60666:
                stringId = R.string.daystarDipper_60666;
                break;
            case 60671:
                stringId = R.string.daystarDipper_60671;
                break;
            case 60672:
                stringId = R.string.daystarDipper_60672;
                break;
            case 60673:
                stringId = R.string.daystarDipper_60673;
                break;
            case 60674:
                stringId = R.string.daystarDipper_60674;
                break;
            case 60675:
                stringId = R.string.daystarDipper_60675;
                break;
            case 60676:
                stringId = R.string.daystarDipper_60676;
                break;
            case 60677:
                stringId = R.string.daystarDipper_60677;
                break;
            case 60681:
                stringId = R.string.daystarDipper_60681;
                break;
            // Twelve labels fall through to daystarDipper_60682: 60682 itself, 60691 to 60696,
            // 60701 to 60704 and 60711. Codes in the gaps, such as 60683 to 60690 or 60705, are
            // not part of this group and go to the name lookup instead.
            case 60682:
            case 60691:
            case 60692:
            case 60693:
            case 60694:
            case 60695:
            case 60696:
            case 60701:
            case 60702:
            case 60703:
            case 60704:
            case 60711:
                stringId = R.string.daystarDipper_60682;
                break;
            // 61001 and 61002 are the last five-digit positive codes listed; anything above them
            // and below the six-digit block is resolved by name.
            case 61001:
                stringId = R.string.daystarDipper_61001;
                break;
            case 61002:
                stringId = R.string.daystarDipper_61002;
                break;
            // Six-digit codes come in five runs, each one-to-one: 990001 to 990013, 990101 to
            // 990110, 990201 to 990208, 990301 to 990314 and 990701 to 990703. For example, 990014
            // is not listed and would be looked up as daystarDipper_990014.
            case 990001:
                stringId = R.string.daystarDipper_990001;
                break;
            case 990002:
                stringId = R.string.daystarDipper_990002;
                break;
            case 990003:
                stringId = R.string.daystarDipper_990003;
                break;
            case 990004:
                stringId = R.string.daystarDipper_990004;
                break;
            case 990005:
                stringId = R.string.daystarDipper_990005;
                break;
            case 990006:
                stringId = R.string.daystarDipper_990006;
                break;
            case 990007:
                stringId = R.string.daystarDipper_990007;
                break;
            case 990008:
                stringId = R.string.daystarDipper_990008;
                break;
            case 990009:
                stringId = R.string.daystarDipper_990009;
                break;
            case 990010:
                stringId = R.string.daystarDipper_990010;
                break;
            case 990011:
                stringId = R.string.daystarDipper_990011;
                break;
            case 990012:
                stringId = R.string.daystarDipper_990012;
                break;
            case 990013:
                stringId = R.string.daystarDipper_990013;
                break;
            case 990101:
                stringId = R.string.daystarDipper_990101;
                break;
            case 990102:
                stringId = R.string.daystarDipper_990102;
                break;
            case 990103:
                stringId = R.string.daystarDipper_990103;
                break;
            case 990104:
                stringId = R.string.daystarDipper_990104;
                break;
            case 990105:
                stringId = R.string.daystarDipper_990105;
                break;
            case 990106:
                stringId = R.string.daystarDipper_990106;
                break;
            case 990107:
                stringId = R.string.daystarDipper_990107;
                break;
            case 990108:
                stringId = R.string.daystarDipper_990108;
                break;
            case 990109:
                stringId = R.string.daystarDipper_990109;
                break;
            case 990110:
                stringId = R.string.daystarDipper_990110;
                break;
            case 990201:
                stringId = R.string.daystarDipper_990201;
                break;
            case 990202:
                stringId = R.string.daystarDipper_990202;
                break;
            case 990203:
                stringId = R.string.daystarDipper_990203;
                break;
            case 990204:
                stringId = R.string.daystarDipper_990204;
                break;
            case 990205:
                stringId = R.string.daystarDipper_990205;
                break;
            case 990206:
                stringId = R.string.daystarDipper_990206;
                break;
            case 990207:
                stringId = R.string.daystarDipper_990207;
                break;
            case 990208:
                stringId = R.string.daystarDipper_990208;
                break;
            case 990301:
                stringId = R.string.daystarDipper_990301;
                break;
            case 990302:
                stringId = R.string.daystarDipper_990302;
                break;
            case 990303:
                stringId = R.string.daystarDipper_990303;
                break;
            case 990304:
                stringId = R.string.daystarDipper_990304;
                break;
            case 990305:
                stringId = R.string.daystarDipper_990305;
                break;
            case 990306:
                stringId = R.string.daystarDipper_990306;
                break;
            case 990307:
                stringId = R.string.daystarDipper_990307;
                break;
            case 990308:
                stringId = R.string.daystarDipper_990308;
                break;
            case 990309:
                stringId = R.string.daystarDipper_990309;
                break;
            case 990310:
                stringId = R.string.daystarDipper_990310;
                break;
            case 990311:
                stringId = R.string.daystarDipper_990311;
                break;
            case 990312:
                stringId = R.string.daystarDipper_990312;
                break;
            case 990313:
                stringId = R.string.daystarDipper_990313;
                break;
            case 990314:
                stringId = R.string.daystarDipper_990314;
                break;
            case 990701:
                stringId = R.string.daystarDipper_990701;
                break;
            case 990702:
                stringId = R.string.daystarDipper_990702;
                break;
            case 990703:
                stringId = R.string.daystarDipper_990703;
                break;
            // A second negative block sits after the positive cases, which is allowed because
            // order does not matter. It lists -12001, -12003 to -12017, -12021 to -12025, -12035,
            // -12036 and -12041 to -12051. A gap such as -12002 is resolved by name as
            // daystarDipper_n12002.
            case -12001:
                stringId = R.string.daystarDipper_n12001;
                break;
            case -12003:
                stringId = R.string.daystarDipper_n12003;
                break;
            case -12004:
                stringId = R.string.daystarDipper_n12004;
                break;
            case -12005:
                stringId = R.string.daystarDipper_n12005;
                break;
            case -12006:
                stringId = R.string.daystarDipper_n12006;
                break;
            case -12007:
                stringId = R.string.daystarDipper_n12007;
                break;
            case -12008:
                stringId = R.string.daystarDipper_n12008;
                break;
            case -12009:
                stringId = R.string.daystarDipper_n12009;
                break;
            case -12010:
                stringId = R.string.daystarDipper_n12010;
                break;
            case -12011:
                stringId = R.string.daystarDipper_n12011;
                break;
            case -12012:
                stringId = R.string.daystarDipper_n12012;
                break;
            case -12013:
                stringId = R.string.daystarDipper_n12013;
                break;
            case -12014:
                stringId = R.string.daystarDipper_n12014;
                break;
            case -12015:
                stringId = R.string.daystarDipper_n12015;
                break;
            case -12016:
                stringId = R.string.daystarDipper_n12016;
                break;
            case -12017:
                stringId = R.string.daystarDipper_n12017;
                break;
            case -12021:
                stringId = R.string.daystarDipper_n12021;
                break;
            case -12022:
                stringId = R.string.daystarDipper_n12022;
                break;
            case -12023:
                stringId = R.string.daystarDipper_n12023;
                break;
            case -12024:
                stringId = R.string.daystarDipper_n12024;
                break;
            case -12025:
                stringId = R.string.daystarDipper_n12025;
                break;
            case -12035:
                stringId = R.string.daystarDipper_n12035;
                break;
            case -12036:
                stringId = R.string.daystarDipper_n12036;
                break;
            case -12041:
                stringId = R.string.daystarDipper_n12041;
                break;
            case -12042:
                stringId = R.string.daystarDipper_n12042;
                break;
            case -12043:
                stringId = R.string.daystarDipper_n12043;
                break;
            case -12044:
                stringId = R.string.daystarDipper_n12044;
                break;
            case -12045:
                stringId = R.string.daystarDipper_n12045;
                break;
            case -12046:
                stringId = R.string.daystarDipper_n12046;
                break;
            case -12047:
                stringId = R.string.daystarDipper_n12047;
                break;
            case -12048:
                stringId = R.string.daystarDipper_n12048;
                break;
            case -12049:
                stringId = R.string.daystarDipper_n12049;
                break;
            case -12050:
                stringId = R.string.daystarDipper_n12050;
                break;
            case -12051:
                stringId = R.string.daystarDipper_n12051;
                break;
            // This is the only branch that touches the context before the final read. The lookup
            // uses the same naming rule as the explicit cases, so resources for unlisted codes
            // must follow that rule exactly to be found.
            default: //未列出的错误码按资源名称查找
                // Because 0 is handled by its own case, this test effectively splits positive
                // codes from negative ones and picks the matching name pattern.
                if (error >= 0) {
                    // %d with no flags writes the plain decimal value without grouping separators,
                    // so 12345 becomes daystarDipper_12345.
                    stringId = getStringId(context, String.format("daystarDipper_%d", error));
                } else {
                    // Math.abs strips the sign, so -38 becomes daystarDipper_n38. For
                    // Integer.MIN_VALUE, Math.abs returns the same negative value, so the name
                    // keeps a minus sign after the n; no resource name can contain that character,
                    // so the lookup returns 0.
                    stringId = getStringId(context, String.format("daystarDipper_n%d", Math.abs(error)));
                }
                // 0 is the value getIdentifier returns when no resource matches. Returning early
                // here avoids passing 0 to getString, which would throw
                // Resources.NotFoundException.
                if (stringId == 0) {
                    // Callers receive an empty string rather than null for an unknown code. They
                    // cannot tell this apart from a resource whose text is itself empty.
                    return "";
                }
                // Leaves the switch with a non-zero id, so explicit and looked-up codes share the
                // same final read below.
                break;
        }
        // Reads the text for the context's current configuration, so the same code can give
        // different wording per locale. The ids from explicit cases are compile-time constants, so
        // they exist in the build. A null context fails with a NullPointerException here, or
        // earlier inside getStringId for unlisted codes.
        return context.getResources().getString(stringId);
    }
}

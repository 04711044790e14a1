package com.zenbenia.ui;
import androidx.annotation.StringRes;

/**
 * Holds integer constants that name Android string resources. Every field is static final and set
 * from an int literal, so Java treats each one as a compile-time constant. Such constants can
 * serve as switch case labels and annotation arguments. Code that reads them gets the number
 * copied in when it is compiled. If a value here changes, anything compiled against the old value
 * keeps the old number until it is rebuilt as well.
 */
public final class R2 {
    /**
     * Each value is one integer, and no two fields in this class share a value. Keep it that way:
     * a switch with cases on two fields that share a value would fail to compile with a duplicate
     * case label. A lookup keyed on these numbers would also silently merge the two entries. The
     * shown values run from 14597 to 14983, with no gaps.
     */
    public static final class string {
        /**
         * Values follow the text order of the field names, not the order the fields are declared
         * in. The hs_514xxx names sort first and hold the lowest values, 14597 to 14817. Next come
         * hs_6 to hs_9 at 14818 to 14821, then hs_99xxxx at 14822 to 14868. The hs_nX names sort
         * last and run from 14869 to 14983, because the letter n sorts after every digit.
         */
        @StringRes
        public static final int hs_6 = 14818;
        @StringRes
        public static final int hs_7 = 14819;
        @StringRes
        public static final int hs_8 = 14820;
        @StringRes
        public static final int hs_9 = 14821;
        /**
         * The hs_nX values follow the text order of their suffixes, not the numeric order. hs_n1
         * is 14869 and hs_n10 is 14870, and hs_n101 to hs_n109 fill 14871 to 14879 before hs_n11
         * appears. The value of hs_nK cannot be worked out as a base plus K.
         */
        @StringRes
        public static final int hs_n1 = 14869;
        @StringRes
        public static final int hs_n10 = 14870;
        @StringRes
        public static final int hs_n101 = 14871;
        @StringRes
        public static final int hs_n102 = 14872;
        @StringRes
        public static final int hs_n103 = 14873;
        @StringRes
        public static final int hs_n104 = 14874;
        @StringRes
        public static final int hs_n105 = 14875;
        @StringRes
        public static final int hs_n106 = 14876;
        @StringRes
        public static final int hs_n107 = 14877;
        @StringRes
        public static final int hs_n108 = 14878;
        @StringRes
        public static final int hs_n109 = 14879;
        /**
         * hs_n11 lands at 14880 only because all nine three-digit names from hs_n101 to hs_n109
         * sort before it. Its neighbour hs_n10 is 14870, ten apart, even though the suffixes
         * differ by one.
         */
        @StringRes
        public static final int hs_n11 = 14880;
        @StringRes
        public static final int hs_n110 = 14881;
        @StringRes
        public static final int hs_n111 = 14882;
        @StringRes
        public static final int hs_n112 = 14883;
        @StringRes
        public static final int hs_n113 = 14884;
        @StringRes
        public static final int hs_n114 = 14885;
        @StringRes
        public static final int hs_n115 = 14886;
        @StringRes
        public static final int hs_n116 = 14887;
        @StringRes
        public static final int hs_n117 = 14888;
        @StringRes
        public static final int hs_n118 = 14889;
        @StringRes
        public static final int hs_n119 = 14890;
        @StringRes
        public static final int hs_n12 = 14891;
        @StringRes
        public static final int hs_n120 = 14892;
        @StringRes
        public static final int hs_n121 = 14893;
        @StringRes
        public static final int hs_n122 = 14894;
        @StringRes
        public static final int hs_n123 = 14895;
        @StringRes
        public static final int hs_n124 = 14896;
        @StringRes
        public static final int hs_n125 = 14897;
        @StringRes
        public static final int hs_n126 = 14898;
        @StringRes
        public static final int hs_n127 = 14899;
        @StringRes
        public static final int hs_n128 = 14900;
        @StringRes
        public static final int hs_n129 = 14901;
        @StringRes
        public static final int hs_n13 = 14902;
        @StringRes
        public static final int hs_n130 = 14903;
        @StringRes
        public static final int hs_n131 = 14904;
        @StringRes
        public static final int hs_n132 = 14905;
        @StringRes
        public static final int hs_n133 = 14906;
        @StringRes
        public static final int hs_n134 = 14907;
        @StringRes
        public static final int hs_n135 = 14908;
        @StringRes
        public static final int hs_n136 = 14909;
        @StringRes
        public static final int hs_n137 = 14910;
        @StringRes
        public static final int hs_n138 = 14911;
        @StringRes
        public static final int hs_n139 = 14912;
        @StringRes
        public static final int hs_n14 = 14913;
        @StringRes
        public static final int hs_n140 = 14914;
        @StringRes
        public static final int hs_n141 = 14915;
        @StringRes
        public static final int hs_n142 = 14916;
        @StringRes
        public static final int hs_n143 = 14917;
        @StringRes
        public static final int hs_n144 = 14918;
        @StringRes
        public static final int hs_n145 = 14919;
        @StringRes
        public static final int hs_n146 = 14920;
        @StringRes
        public static final int hs_n147 = 14921;
        @StringRes
        public static final int hs_n148 = 14922;
        @StringRes
        public static final int hs_n149 = 14923;
        @StringRes
        public static final int hs_n15 = 14924;
        @StringRes
        public static final int hs_n150 = 14925;
        @StringRes
        public static final int hs_n151 = 14926;
        @StringRes
        public static final int hs_n152 = 14927;
        @StringRes
        public static final int hs_n153 = 14928;
        @StringRes
        public static final int hs_n154 = 14929;
        @StringRes
        public static final int hs_n155 = 14930;
        @StringRes
        public static final int hs_n156 = 14931;
        @StringRes
        public static final int hs_n157 = 14932;
        @StringRes
        public static final int hs_n158 = 14933;
        @StringRes
        public static final int hs_n159 = 14934;
        @StringRes
        public static final int hs_n16 = 14935;
        @StringRes
        public static final int hs_n160 = 14936;
        @StringRes
        public static final int hs_n161 = 14937;
        @StringRes
        public static final int hs_n162 = 14938;
        @StringRes
        public static final int hs_n163 = 14939;
        @StringRes
        public static final int hs_n164 = 14940;
        @StringRes
        public static final int hs_n165 = 14941;
        @StringRes
        public static final int hs_n166 = 14942;
        @StringRes
        public static final int hs_n167 = 14943;
        @StringRes
        public static final int hs_n168 = 14944;
        @StringRes
        public static final int hs_n169 = 14945;
        @StringRes
        public static final int hs_n17 = 14946;
        @StringRes
        public static final int hs_n170 = 14947;
        @StringRes
        public static final int hs_n171 = 14948;
        @StringRes
        public static final int hs_n172 = 14949;
        @StringRes
        public static final int hs_n173 = 14950;
        @StringRes
        public static final int hs_n174 = 14951;
        @StringRes
        public static final int hs_n175 = 14952;
        @StringRes
        public static final int hs_n176 = 14953;
        @StringRes
        public static final int hs_n177 = 14954;
        @StringRes
        public static final int hs_n178 = 14955;
        @StringRes
        public static final int hs_n179 = 14956;
        @StringRes
        public static final int hs_n18 = 14957;
        @StringRes
        public static final int hs_n180 = 14958;
        @StringRes
        public static final int hs_n181 = 14959;
        @StringRes
        public static final int hs_n182 = 14960;
        @StringRes
        public static final int hs_n183 = 14961;
        @StringRes
        public static final int hs_n184 = 14962;
        @StringRes
        public static final int hs_n185 = 14963;
        @StringRes
        public static final int hs_n19 = 14964;
        /**
         * hs_n2 follows hs_n19 (14964) and the whole hs_n1xx block, so it is 14965, not 14870. Any
         * code that treats hs_n1, hs_n2 and hs_n3 as consecutive values would read 14869, 14870
         * and 14871. That would give hs_n1, hs_n10 and hs_n101 instead.
         */
        @StringRes
        public static final int hs_n2 = 14965;
        @StringRes
        public static final int hs_n20 = 14966;
        @StringRes
        public static final int hs_n21 = 14967;
        @StringRes
        public static final int hs_n22 = 14968;
        @StringRes
        public static final int hs_n23 = 14969;
        @StringRes
        public static final int hs_n24 = 14970;
        @StringRes
        public static final int hs_n25 = 14971;
        @StringRes
        public static final int hs_n26 = 14972;
        @StringRes
        public static final int hs_n27 = 14973;
        @StringRes
        public static final int hs_n28 = 14974;
        @StringRes
        public static final int hs_n29 = 14975;
        /**
         * hs_n3 sits at 14976, right after hs_n29 (14975), for the same reason of text ordering.
         * hs_n30 to hs_n36 then run from 14977 to 14983, the highest value in the class.
         */
        @StringRes
        public static final int hs_n3 = 14976;
        @StringRes
        public static final int hs_n30 = 14977;
        @StringRes
        public static final int hs_n31 = 14978;
        @StringRes
        public static final int hs_n32 = 14979;
        @StringRes
        public static final int hs_n33 = 14980;
        @StringRes
        public static final int hs_n34 = 14981;
        @StringRes
        public static final int hs_n35 = 14982;
        @StringRes
        public static final int hs_n36 = 14983;
        /**
         * This block restarts at 14597, the lowest value here, even though it is declared after
         * the hs_n fields. The six-digit number in each name has no arithmetic link to its value:
         * hs_514100 holds 14597, not 514100. Code that starts from a number like 514100 needs an
         * explicit mapping to reach the matching constant. It cannot pass that number where a
         * string resource is expected.
         */
        @StringRes
        public static final int hs_514100 = 14597;
        @StringRes
        public static final int hs_514101 = 14598;
        @StringRes
        public static final int hs_514102 = 14599;
        @StringRes
        public static final int hs_514103 = 14600;
        @StringRes
        public static final int hs_514104 = 14601;
        @StringRes
        public static final int hs_514105 = 14602;
        @StringRes
        public static final int hs_514106 = 14603;
        @StringRes
        public static final int hs_514107 = 14604;
        @StringRes
        public static final int hs_514108 = 14605;
        @StringRes
        public static final int hs_514109 = 14606;
        @StringRes
        public static final int hs_514110 = 14607;
        @StringRes
        public static final int hs_514111 = 14608;
        /**
         * The hs_5142xx group continues straight on from hs_514111 (14608) at 14609. A jump in the
         * name from 111 to 200 leaves no gap in the values.
         */
        @StringRes
        public static final int hs_514200 = 14609;
        @StringRes
        public static final int hs_514201 = 14610;
        @StringRes
        public static final int hs_514202 = 14611;
        @StringRes
        public static final int hs_514203 = 14612;
        @StringRes
        public static final int hs_514204 = 14613;
        @StringRes
        public static final int hs_514205 = 14614;
        @StringRes
        public static final int hs_514206 = 14615;
        @StringRes
        public static final int hs_514207 = 14616;
        @StringRes
        public static final int hs_514208 = 14617;
        /**
         * hs_514300 follows hs_514208 (14617) at 14618, so each group of names packs tightly
         * against the one before it.
         */
        @StringRes
        public static final int hs_514300 = 14618;
        @StringRes
        public static final int hs_514301 = 14619;
        @StringRes
        public static final int hs_514302 = 14620;
        @StringRes
        public static final int hs_514303 = 14621;
        @StringRes
        public static final int hs_514304 = 14622;
        @StringRes
        public static final int hs_514305 = 14623;
        @StringRes
        public static final int hs_514306 = 14624;
        @StringRes
        public static final int hs_514307 = 14625;
        @StringRes
        public static final int hs_514308 = 14626;
        @StringRes
        public static final int hs_514309 = 14627;
        @StringRes
        public static final int hs_514310 = 14628;
        /**
         * The hs_5144xx group runs from 14629 to 14668, forty values in a row for suffixes 400 to
         * 439.
         */
        @StringRes
        public static final int hs_514400 = 14629;
        @StringRes
        public static final int hs_514401 = 14630;
        @StringRes
        public static final int hs_514402 = 14631;
        @StringRes
        public static final int hs_514403 = 14632;
        @StringRes
        public static final int hs_514404 = 14633;
        @StringRes
        public static final int hs_514405 = 14634;
        @StringRes
        public static final int hs_514406 = 14635;
        @StringRes
        public static final int hs_514407 = 14636;
        @StringRes
        public static final int hs_514408 = 14637;
        @StringRes
        public static final int hs_514409 = 14638;
        @StringRes
        public static final int hs_514410 = 14639;
        @StringRes
        public static final int hs_514411 = 14640;
        @StringRes
        public static final int hs_514412 = 14641;
        @StringRes
        public static final int hs_514413 = 14642;
        @StringRes
        public static final int hs_514414 = 14643;
        @StringRes
        public static final int hs_514415 = 14644;
        @StringRes
        public static final int hs_514416 = 14645;
        @StringRes
        public static final int hs_514417 = 14646;
        @StringRes
        public static final int hs_514418 = 14647;
        @StringRes
        public static final int hs_514419 = 14648;
        @StringRes
        public static final int hs_514420 = 14649;
        @StringRes
        public static final int hs_514421 = 14650;
        @StringRes
        public static final int hs_514422 = 14651;
        @StringRes
        public static final int hs_514423 = 14652;
        @StringRes
        public static final int hs_514424 = 14653;
        @StringRes
        public static final int hs_514425 = 14654;
        @StringRes
        public static final int hs_514426 = 14655;
        @StringRes
        public static final int hs_514427 = 14656;
        @StringRes
        public static final int hs_514428 = 14657;
        @StringRes
        public static final int hs_514429 = 14658;
        @StringRes
        public static final int hs_514430 = 14659;
        @StringRes
        public static final int hs_514431 = 14660;
        @StringRes
        public static final int hs_514432 = 14661;
        @StringRes
        public static final int hs_514433 = 14662;
        @StringRes
        public static final int hs_514434 = 14663;
        @StringRes
        public static final int hs_514435 = 14664;
        @StringRes
        public static final int hs_514436 = 14665;
        @StringRes
        public static final int hs_514437 = 14666;
        @StringRes
        public static final int hs_514438 = 14667;
        @StringRes
        public static final int hs_514439 = 14668;
        /**
         * The hs_5145xx group starts at 14669, one past hs_514439.
         */
        @StringRes
        public static final int hs_514500 = 14669;
        @StringRes
        public static final int hs_514501 = 14670;
        @StringRes
        public static final int hs_514502 = 14671;
        @StringRes
        public static final int hs_514503 = 14672;
        @StringRes
        public static final int hs_514504 = 14673;
        @StringRes
        public static final int hs_514505 = 14674;
        @StringRes
        public static final int hs_514506 = 14675;
        @StringRes
        public static final int hs_514507 = 14676;
        @StringRes
        public static final int hs_514508 = 14677;
        @StringRes
        public static final int hs_514509 = 14678;
        @StringRes
        public static final int hs_514510 = 14679;
        @StringRes
        public static final int hs_514511 = 14680;
        @StringRes
        public static final int hs_514512 = 14681;
        @StringRes
        public static final int hs_514513 = 14682;
        @StringRes
        public static final int hs_514514 = 14683;
        @StringRes
        public static final int hs_514515 = 14684;
        @StringRes
        public static final int hs_514516 = 14685;
        @StringRes
        public static final int hs_514517 = 14686;
        @StringRes
        public static final int hs_514518 = 14687;
        /**
         * The hs_5146xx and hs_5147xx names hold one value each, in name order.
         */
        @StringRes
        public static final int hs_514600 = 14688;
        @StringRes
        public static final int hs_514601 = 14689;
        /**
         * There is no hs_514602, yet the values stay consecutive: hs_514601 is 14689 and hs_514603
         * is 14690. Subtracting one suffix from another does not give the distance between their
         * values.
         */
        @StringRes
        public static final int hs_514603 = 14690;
        @StringRes
        public static final int hs_514604 = 14691;
        @StringRes
        public static final int hs_514605 = 14692;
        @StringRes
        public static final int hs_514606 = 14693;
        @StringRes
        public static final int hs_514607 = 14694;
        @StringRes
        public static final int hs_514608 = 14695;
        @StringRes
        public static final int hs_514609 = 14696;
        @StringRes
        public static final int hs_514610 = 14697;
        @StringRes
        public static final int hs_514611 = 14698;
        @StringRes
        public static final int hs_514612 = 14699;
        @StringRes
        public static final int hs_514613 = 14700;
        @StringRes
        public static final int hs_514614 = 14701;
        @StringRes
        public static final int hs_514615 = 14702;
        @StringRes
        public static final int hs_514616 = 14703;
        @StringRes
        public static final int hs_514617 = 14704;
        @StringRes
        public static final int hs_514618 = 14705;
        @StringRes
        public static final int hs_514619 = 14706;
        @StringRes
        public static final int hs_514620 = 14707;
        @StringRes
        public static final int hs_514621 = 14708;
        @StringRes
        public static final int hs_514622 = 14709;
        @StringRes
        public static final int hs_514623 = 14710;
        @StringRes
        public static final int hs_514624 = 14711;
        @StringRes
        public static final int hs_514625 = 14712;
        @StringRes
        public static final int hs_514626 = 14713;
        @StringRes
        public static final int hs_514627 = 14714;
        @StringRes
        public static final int hs_514628 = 14715;
        @StringRes
        public static final int hs_514629 = 14716;
        @StringRes
        public static final int hs_514630 = 14717;
        @StringRes
        public static final int hs_514631 = 14718;
        @StringRes
        public static final int hs_514632 = 14719;
        @StringRes
        public static final int hs_514633 = 14720;
        @StringRes
        public static final int hs_514634 = 14721;
        @StringRes
        public static final int hs_514635 = 14722;
        @StringRes
        public static final int hs_514636 = 14723;
        @StringRes
        public static final int hs_514637 = 14724;
        @StringRes
        public static final int hs_514638 = 14725;
        @StringRes
        public static final int hs_514639 = 14726;
        @StringRes
        public static final int hs_514640 = 14727;
        @StringRes
        public static final int hs_514641 = 14728;
        @StringRes
        public static final int hs_514642 = 14729;
        @StringRes
        public static final int hs_514643 = 14730;
        @StringRes
        public static final int hs_514644 = 14731;
        @StringRes
        public static final int hs_514645 = 14732;
        /**
         * This is the same case as above: hs_514645 is 14732 and hs_514647 is 14733, even though
         * the suffix skips 646.
         */
        @StringRes
        public static final int hs_514647 = 14733;
        @StringRes
        public static final int hs_514648 = 14734;
        @StringRes
        public static final int hs_514649 = 14735;
        @StringRes
        public static final int hs_514650 = 14736;
        @StringRes
        public static final int hs_514651 = 14737;
        @StringRes
        public static final int hs_514652 = 14738;
        @StringRes
        public static final int hs_514653 = 14739;
        @StringRes
        public static final int hs_514654 = 14740;
        @StringRes
        public static final int hs_514655 = 14741;
        @StringRes
        public static final int hs_514656 = 14742;
        @StringRes
        public static final int hs_514657 = 14743;
        @StringRes
        public static final int hs_514658 = 14744;
        @StringRes
        public static final int hs_514659 = 14745;
        @StringRes
        public static final int hs_514660 = 14746;
        @StringRes
        public static final int hs_514661 = 14747;
        @StringRes
        public static final int hs_514662 = 14748;
        @StringRes
        public static final int hs_514663 = 14749;
        @StringRes
        public static final int hs_514664 = 14750;
        @StringRes
        public static final int hs_514665 = 14751;
        @StringRes
        public static final int hs_514666 = 14752;
        @StringRes
        public static final int hs_514667 = 14753;
        @StringRes
        public static final int hs_514668 = 14754;
        /**
         * hs_514668 is 14754 and hs_514670 is 14755, so the skipped suffix 669 takes no value.
         */
        @StringRes
        public static final int hs_514670 = 14755;
        @StringRes
        public static final int hs_514671 = 14756;
        @StringRes
        public static final int hs_514672 = 14757;
        @StringRes
        public static final int hs_514673 = 14758;
        @StringRes
        public static final int hs_514674 = 14759;
        @StringRes
        public static final int hs_514675 = 14760;
        @StringRes
        public static final int hs_514676 = 14761;
        @StringRes
        public static final int hs_514677 = 14762;
        @StringRes
        public static final int hs_514678 = 14763;
        @StringRes
        public static final int hs_514679 = 14764;
        @StringRes
        public static final int hs_514680 = 14765;
        @StringRes
        public static final int hs_514681 = 14766;
        @StringRes
        public static final int hs_514682 = 14767;
        @StringRes
        public static final int hs_514683 = 14768;
        @StringRes
        public static final int hs_514684 = 14769;
        @StringRes
        public static final int hs_514685 = 14770;
        @StringRes
        public static final int hs_514686 = 14771;
        /**
         * hs_514686 is 14771 and hs_514688 is 14772, so the skipped suffix 687 takes no value.
         */
        @StringRes
        public static final int hs_514688 = 14772;
        @StringRes
        public static final int hs_514689 = 14773;
        @StringRes
        public static final int hs_514690 = 14774;
        @StringRes
        public static final int hs_514691 = 14775;
        @StringRes
        public static final int hs_514692 = 14776;
        @StringRes
        public static final int hs_514693 = 14777;
        @StringRes
        public static final int hs_514694 = 14778;
        @StringRes
        public static final int hs_514695 = 14779;
        @StringRes
        public static final int hs_514696 = 14780;
        @StringRes
        public static final int hs_514697 = 14781;
        @StringRes
        public static final int hs_514698 = 14782;
        @StringRes
        public static final int hs_514699 = 14783;
        @StringRes
        public static final int hs_514700 = 14784;
        @StringRes
        public static final int hs_514701 = 14785;
        @StringRes
        public static final int hs_514702 = 14786;
        @StringRes
        public static final int hs_514703 = 14787;
        @StringRes
        public static final int hs_514704 = 14788;
        @StringRes
        public static final int hs_514705 = 14789;
        @StringRes
        public static final int hs_514706 = 14790;
        @StringRes
        public static final int hs_514707 = 14791;
        @StringRes
        public static final int hs_514708 = 14792;
        @StringRes
        public static final int hs_514709 = 14793;
        @StringRes
        public static final int hs_514710 = 14794;
        @StringRes
        public static final int hs_514711 = 14795;
        @StringRes
        public static final int hs_514712 = 14796;
        @StringRes
        public static final int hs_514713 = 14797;
        @StringRes
        public static final int hs_514714 = 14798;
        @StringRes
        public static final int hs_514715 = 14799;
        @StringRes
        public static final int hs_514716 = 14800;
        @StringRes
        public static final int hs_514717 = 14801;
        @StringRes
        public static final int hs_514718 = 14802;
        @StringRes
        public static final int hs_514719 = 14803;
        @StringRes
        public static final int hs_514720 = 14804;
        @StringRes
        public static final int hs_514721 = 14805;
        @StringRes
        public static final int hs_514722 = 14806;
        @StringRes
        public static final int hs_514723 = 14807;
        @StringRes
        public static final int hs_514724 = 14808;
        @StringRes
        public static final int hs_514725 = 14809;
        @StringRes
        public static final int hs_514726 = 14810;
        @StringRes
        public static final int hs_514727 = 14811;
        @StringRes
        public static final int hs_514728 = 14812;
        @StringRes
        public static final int hs_514729 = 14813;
        @StringRes
        public static final int hs_514730 = 14814;
        @StringRes
        public static final int hs_514731 = 14815;
        /**
         * hs_514731 (14815) is followed directly by hs_514755 at 14816 and hs_514772 at 14817. The
         * suffixes jump by 24 and then 17, while the values move by one each time.
         */
        @StringRes
        public static final int hs_514755 = 14816;
        @StringRes
        public static final int hs_514772 = 14817;
        /**
         * This group picks up at 14822, one past hs_9 (14821), because hs_9 sorts before hs_990001
         * as a shorter prefix. Suffixes 990001 to 990013 map to 14822 to 14834.
         */
        @StringRes
        public static final int hs_990001 = 14822;
        @StringRes
        public static final int hs_990002 = 14823;
        @StringRes
        public static final int hs_990003 = 14824;
        @StringRes
        public static final int hs_990004 = 14825;
        @StringRes
        public static final int hs_990005 = 14826;
        @StringRes
        public static final int hs_990006 = 14827;
        @StringRes
        public static final int hs_990007 = 14828;
        @StringRes
        public static final int hs_990008 = 14829;
        @StringRes
        public static final int hs_990009 = 14830;
        @StringRes
        public static final int hs_990010 = 14831;
        @StringRes
        public static final int hs_990011 = 14832;
        @StringRes
        public static final int hs_990012 = 14833;
        @StringRes
        public static final int hs_990013 = 14834;
        /**
         * hs_990101 follows hs_990013 at 14835. Across the 9901xx, 9902xx and 9903xx groups the
         * values stay consecutive, ending at hs_990314 with 14868.
         */
        @StringRes
        public static final int hs_990101 = 14835;
        @StringRes
        public static final int hs_990102 = 14836;
        @StringRes
        public static final int hs_990103 = 14837;
        @StringRes
        public static final int hs_990104 = 14838;
        @StringRes
        public static final int hs_990105 = 14839;
        @StringRes
        public static final int hs_990106 = 14840;
        @StringRes
        public static final int hs_990107 = 14841;
        @StringRes
        public static final int hs_990108 = 14842;
        @StringRes
        public static final int hs_990109 = 14843;
        @StringRes
        public static final int hs_990110 = 14844;
        @StringRes
        public static final int hs_990201 = 14845;
        @StringRes
        public static final int hs_990202 = 14846;
        @StringRes
        public static final int hs_990203 = 14847;
        @StringRes
        public static final int hs_990204 = 14848;
        @StringRes
        public static final int hs_990205 = 14849;
        @StringRes
        public static final int hs_990206 = 14850;
        @StringRes
        public static final int hs_990207 = 14851;
        @StringRes
        public static final int hs_990208 = 14852;
        @StringRes
        public static final int hs_990209 = 14853;
        @StringRes
        public static final int hs_990210 = 14854;
        @StringRes
        public static final int hs_990301 = 14855;
        @StringRes
        public static final int hs_990302 = 14856;
        @StringRes
        public static final int hs_990303 = 14857;
        @StringRes
        public static final int hs_990304 = 14858;
        @StringRes
        public static final int hs_990305 = 14859;
        @StringRes
        public static final int hs_990306 = 14860;
        @StringRes
        public static final int hs_990307 = 14861;
        @StringRes
        public static final int hs_990308 = 14862;
        @StringRes
        public static final int hs_990309 = 14863;
        @StringRes
        public static final int hs_990310 = 14864;
        @StringRes
        public static final int hs_990311 = 14865;
        @StringRes
        public static final int hs_990312 = 14866;
        @StringRes
        public static final int hs_990313 = 14867;
        /**
         * This is the last of the hs_99xxxx names. The next value, 14869, belongs to hs_n1, which
         * is declared at the top of this class.
         */
        @StringRes
        public static final int hs_990314 = 14868;
    }
}

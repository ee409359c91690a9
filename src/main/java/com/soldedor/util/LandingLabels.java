/*
 * Supplies the display strings for the landing screens, chosen by a category code. Many getters
 * read the landingcat preference through getPreference, upper-case it and switch on it. The ...For
 * variants and getCategoryTitle switch on a code passed in instead, and getTutorialLabel switches
 * on AppConfig's app code. In the switches, CH, CC, K and NK usually select Unicode-escaped text,
 * and any unrecognised code falls to an English default. The last methods are aliases that forward
 * to these getters, and a group of others return fixed text.
 */
package com.soldedor.util;

import android.app.Activity;

/**
 * Every member is static and keeps no state. Each call re-reads the preference, so a new
 * landingcat value shows on the next call with no cache to clear.
 */
public class LandingLabels {

    /**
     * Title for the questions section. T and CT get "Question & Answer", and anything else gets
     * "You Ask, We Answer". There is no C case here, unlike getCategoryTitle, so a stored "c"
     * falls to the default.
     */
    public static String getQuestionTitle(Activity act) {
        // getPreference asks for an empty string as the fallback, and that matches none of the
        // cases below.
        String cat = getPreference(act, "landingcat").toUpperCase();
        // A String switch compares with equals, so only the upper-cased value matches, and "ch"
        // becomes CH. Each case returns, so the braces only scope it and nothing falls through.
        switch (cat) {
            case "CH": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "CC": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "K": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "NK": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "T": {
                return "Question & Answer";
            }
            case "CT": {
                return "Question & Answer";
            }
            default: {
                return "You Ask, We Answer";
            }
        }
    }

    /**
     * The four codes return the same escaped text as getQuestionTitle. Every other code, including
     * T and CT, returns "Question & Answer", so only the default differs from getQuestionTitle.
     */
    public static String getQuestionHeading(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "CC": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "K": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "NK": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            default: {
                return "Question & Answer";
            }
        }
    }

    /**
     * The four codes share the escaped string that getQuestionTitle uses, and all other codes get
     * the English chapter-search hint.
     */
    public static String getChapterSearchHint(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "CC": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "K": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "NK": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            default: {
                return "Search question by Chapter";
            }
        }
    }

    /**
     * Same idea as getQuestionTitle, but keyed by sCat rather than the stored preference, and with
     * an added C case. For example, sCat "c" upper-cases to "C" and returns the escaped title,
     * where getQuestionTitle with landingcat "c" gives "You Ask, We Answer". A null sCat throws
     * NullPointerException at toUpperCase.
     */
    public static String getCategoryTitle(Activity act, String sCat) {
        String cat = sCat.toUpperCase();
        switch (cat) {
            case "C": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "CH": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "CC": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "K": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "NK": {
                return "\u0935\u093f\u091c\u094d\u091e\u0938\u0901\u0917 \u0938\u0932\u094d\u0932\u093e\u0939";
            }
            case "T": {
                return "Question & Answer";
            }
            case "CT": {
                return "Question & Answer";
            }
            default: {
                return "You Ask, We Answer";
            }
        }
    }

    /**
     * CH, CC and K share one escaped string, NK gets the English "Nepali Stories", and every other
     * code gets "Animated Video Lessons".
     */
    public static String getVideoSectionTitle(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return "\u0936\u094d\u0930\u0935\u094d\u092f\u0926\u0943\u0937\u094d\u092f";
            }
            case "CC": {
                return "\u0936\u094d\u0930\u0935\u094d\u092f\u0926\u0943\u0937\u094d\u092f";
            }
            case "K": {
                return "\u0936\u094d\u0930\u0935\u094d\u092f\u0926\u0943\u0937\u094d\u092f";
            }
            case "NK": {
                return "Nepali Stories";
            }
            default: {
                return "Animated Video Lessons";
            }
        }
    }

    /**
     * Same table as getVideoSectionTitle, keyed by the passed sCat. A change to one table has to
     * be made in the other to keep the two titles alike.
     */
    public static String getVideoSectionTitleFor(Activity act, String sCat) {
        String cat = sCat.toUpperCase();
        switch (cat) {
            case "CH": {
                return "\u0936\u094d\u0930\u0935\u094d\u092f\u0926\u0943\u0937\u094d\u092f";
            }
            case "CC": {
                return "\u0936\u094d\u0930\u0935\u094d\u092f\u0926\u0943\u0937\u094d\u092f";
            }
            case "K": {
                return "\u0936\u094d\u0930\u0935\u094d\u092f\u0926\u0943\u0937\u094d\u092f";
            }
            case "NK": {
                return "Nepali Stories";
            }
            default: {
                return "Animated Video Lessons";
            }
        }
    }

    /**
     * The returned strings begin with a space, and the NK string also ends with one. That makes
     * the NK text unequal to the CH and CC text even though the letters between the spaces are the
     * same. K returns a different, shorter escaped string.
     */
    public static String getSubjectsLabel(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return " \u092a\u0936\u0941\u0915\u093e \u092a\u094d\u0930\u0915\u093e\u0930\u0939\u0930\u0942";
            }
            case "CC": {
                return " \u092a\u0936\u0941\u0915\u093e \u092a\u094d\u0930\u0915\u093e\u0930\u0939\u0930\u0942";
            }
            case "K": {
                return " \u092c\u093e\u0932\u0940";
            }
            case "NK": {
                return " \u092a\u0936\u0941\u0915\u093e \u092a\u094d\u0930\u0915\u093e\u0930\u0939\u0930\u0942 ";
            }
            default: {
                return "Subjects";
            }
        }
    }

    /**
     * CH, CC and K return one escaped string, and NK returns that string with a leading space
     * added.
     */
    public static String getAskPlaceholder(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return "\u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "CC": {
                return "\u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "K": {
                return "\u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "NK": {
                return " \u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            default: {
                return "Ask or Search a question";
            }
        }
    }

    /**
     * Same four-way table as getAskPlaceholder, including the extra leading space for NK. Only the
     * English default differs.
     */
    public static String getPostQuestionPrompt(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return "\u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "CC": {
                return "\u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "K": {
                return "\u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "NK": {
                return " \u092a\u094d\u0930\u0936\u094d\u0928 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            default: {
                return "Post your question";
            }
        }
    }

    /**
     * All four codes return one escaped string with a leading space. getEditQuestionPrompt and
     * getAskOrSearchHint return this same string.
     */
    public static String getPostHereHint(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "CC": {
                return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "K": {
                return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "NK": {
                return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            default: {
                return "Post your question here";
            }
        }
    }

    /**
     * The four codes share the post-here string, so only the English default tells the edit prompt
     * apart from getPostHereHint.
     */
    public static String getEditQuestionPrompt(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "CC": {
                return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "K": {
                return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            case "NK": {
                return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
            }
            default: {
                return "Edit your question";
            }
        }
    }

    /**
     * One escaped string covers all four codes, and anything else gets "Quizzes & Exercises".
     */
    public static String getQuizzesLabel(Activity act) {
        String cat = getPreference(act, "landingcat").toUpperCase();
        switch (cat) {
            case "CH": {
                return "\u091c\u094d\u091e\u093e\u0928\u0915\u094b \u091c\u093e\u0901\u091a";
            }
            case "CC": {
                return "\u091c\u094d\u091e\u093e\u0928\u0915\u094b \u091c\u093e\u0901\u091a";
            }
            case "K": {
                return "\u091c\u094d\u091e\u093e\u0928\u0915\u094b \u091c\u093e\u0901\u091a";
            }
            case "NK": {
                return "\u091c\u094d\u091e\u093e\u0928\u0915\u094b \u091c\u093e\u0901\u091a";
            }
            default: {
                return "Quizzes & Exercises";
            }
        }
    }

    /**
     * Same table as getQuizzesLabel, keyed by sCat after upper-casing, so "nk" and "NK" give the
     * same label.
     */
    public static String getQuizzesLabelFor(Activity act, String sCat) {
        String cat = sCat.toUpperCase();
        switch (cat) {
            case "CH": {
                return "\u091c\u094d\u091e\u093e\u0928\u0915\u094b \u091c\u093e\u0901\u091a";
            }
            case "CC": {
                return "\u091c\u094d\u091e\u093e\u0928\u0915\u094b \u091c\u093e\u0901\u091a";
            }
            case "K": {
                return "\u091c\u094d\u091e\u093e\u0928\u0915\u094b \u091c\u093e\u0901\u091a";
            }
            case "NK": {
                return "\u091c\u094d\u091e\u093e\u0928\u0915\u094b \u091c\u093e\u0901\u091a";
            }
            default: {
                return "Quizzes & Exercises";
            }
        }
    }

    /**
     * Keys on AppConfig.getAppCode() without upper-casing, not on landingcat, so only exactly C or
     * K select the escaped label. These codes differ from those of the preference-driven getters
     * (CH, CC, K, NK).
     */
    public static String getTutorialLabel(Activity act) {
        String cat = AppConfig.getAppCode();
        switch (cat) {
            case "C": {
                return "\u091f\u094d\u092f\u0942\u091f\u094b\u0930\u093f\u092f\u0932";
            }
            case "K": {
                return "\u091f\u094d\u092f\u0942\u091f\u094b\u0930\u093f\u092f\u0932";
            }
            default: {
                return "Tutorial Classes";
            }
        }
    }

    /**
     * Same table as getTutorialLabel, but the passed code is upper-cased first. So "k" matches K
     * here, while getTutorialLabel needs the app code to be exactly K.
     */
    public static String getTutorialLabelFor(Activity act, String sCat) {
        String cat = sCat.toUpperCase();
        switch (cat) {
            case "C": {
                return "\u091f\u094d\u092f\u0942\u091f\u094b\u0930\u093f\u092f\u0932";
            }
            case "K": {
                return "\u091f\u094d\u092f\u0942\u091f\u094b\u0930\u093f\u092f\u0932";
            }
            default: {
                return "Tutorial Classes";
            }
        }
    }

    /**
     * Index 0 is a blank so that 1 to 7 give Sun to Sat, matching java.util.Calendar's DAY_OF_WEEK
     * values (SUNDAY = 1 through SATURDAY = 7). For example, 4 gives "Wed". A new array is built
     * on each call, so a caller may change its copy without affecting others.
     */
    public static String[] getWeekDayNames() {
        String[] days = {" ", "Sun", "Mon", "Tue", "Wed", "Thr", "Fri", "Sat"};
        return days;
    }

    /**
     * Reads a stored string through PreferenceStore.getString2 with an empty fallback. Every
     * preference-driven getter in this class calls it with the key landingcat.
     */
    public static String getPreference(Activity act, String prefName) {
        return PreferenceStore.getString2(act, prefName, "");
    }

    /**
     * This getter and the fixed ones after it return the same text whatever the category or
     * preference.
     */
    public static String getSchoolActivitiesLabel(Activity act) {
        return "School Activities";
    }

    public static String getTeacherResourcesLabel(Activity act) {
        return "Teacher Resources";
    }


    public static String getCreationsLabel(Activity act) {
        return "Creations & Reviews";
    }

    /**
     * getWriteHint and getWriteHintAlt return the identical escaped string, leading space
     * included.
     */
    public static String getWriteHint(Activity act) {
        return " \u092f\u0939\u093e\u0901 \u0932\u0947\u0916\u094d\u0928\u0941\u0939\u094b\u0938\u094d";
    }

    public static String getWriteHintAlt(Activity act) {
        return " \u092f\u0939\u093e\u0901 \u0932\u0947\u0916\u094d\u0928\u0941\u0939\u094b\u0938\u094d";
    }

    public static String getTypeQuestionHint(Activity act) {
        return "Type a question.";
    }

    /**
     * Returns, for every category, the string that getPostHereHint gives only for the four codes.
     */
    public static String getAskOrSearchHint(Activity act) {
        return " \u0906\u092b\u094d\u0928\u094b \u092a\u094d\u0930\u0936\u094d\u0928 \u092f\u0939\u093e\u0901 \u0938\u094b\u0927\u094d\u0928\u0941\u0939\u094b\u0938";
    }

    public static String getPracticeExamsLabel(Activity act) {
        return "Practice Exams QA";
    }

    public static String getTeachersOnlineLabel(Activity act) {
        return "Teachers Online";
    }

    /*
     * Titles of the landing sections (HH, T, QE, tutorial videos, PE, CREATION) as the slider
     * screens name them; each is the label above for that section.
     */

    public static String getQuestionTitle(Activity act, String sCat) {
        // Forwards straight to getCategoryTitle, so this two-argument overload has the C case that
        // the one-argument getQuestionTitle lacks.
        return getCategoryTitle(act, sCat);
    }

    /**
     * Calls the one-argument getQuestionTitle, so this title follows the stored landingcat rather
     * than a passed code.
     */
    public static String getHhTitle(Activity act) {
        return getQuestionTitle(act);
    }

    /**
     * Follows landingcat through getVideoSectionTitle.
     */
    public static String getAnimatedTitle(Activity act) {
        return getVideoSectionTitle(act);
    }

    /**
     * Follows landingcat through getQuizzesLabel.
     */
    public static String getQneTitle(Activity act) {
        return getQuizzesLabel(act);
    }

    /**
     * Unlike the other aliases, this one follows AppConfig's app code, through getTutorialLabel,
     * and not landingcat.
     */
    public static String getTutorialVideosTitle(Activity act) {
        return getTutorialLabel(act);
    }

    /**
     * Fixed text for every category.
     */
    public static String getExamTitle(Activity act) {
        return getPracticeExamsLabel(act);
    }

    public static String getCreationTitle(Activity act) {
        return getCreationsLabel(act);
    }
}

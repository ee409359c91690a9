/*
 * Gson holder for FAQ text in three variants, read from the keys faq_np, faq_eng and faq_ncell. It
 * can be filled by Gson through the empty constructor or built directly with all three texts.
 */
package com.soldedor.profile;

import com.google.gson.annotations.SerializedName;

public class FaqText {

    @SerializedName("faq_np")
    private String faqNepali;
    @SerializedName("faq_eng")
    private String faqEnglish;
    /**
     * This field has no setter, so only the three-argument constructor or deserialization can set
     * it.
     */
    @SerializedName("faq_ncell")
    private String faqNcell;

    public FaqText( String faqNepali,String faqEnglish,String faqNcell){

        this.faqNepali = faqNepali;
        this.faqEnglish = faqEnglish;
        this.faqNcell = faqNcell;
    }

    public FaqText() {

    }


    public String getFaqNepali() {
        return faqNepali;
    }

    public String getFaqEnglish() {
        return faqEnglish;
    }

    public String getFaqNcell() {
        return faqNcell;
    }

    public void setFaqNepali(String faqNepali) {
        this.faqNepali = faqNepali;
    }

    public void setFaqEnglish(String faqEnglish) {
        this.faqEnglish = faqEnglish;
    }
}

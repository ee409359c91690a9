package com.soldedor.myhomework.teacher.questioncreation.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for one answer choice, keyed "option" and "iscorrect" in JSON. isCorrect is kept as
 * the raw String the JSON carries, not parsed to a boolean.
 */
public class AnswerOption {

@SerializedName("option")
@Expose
String option;
@SerializedName("iscorrect")
@Expose
String isCorrect;

public AnswerOption(String option, String isCorrect) {
super();
this.option = option;
this.isCorrect = isCorrect;
}

/**
 * No args constructor for use in serialization
 * 
 */
public AnswerOption() {
}

/**
 * 
 * @return
 *     The option
 */
public String getOption() {
return option;
}

/**
 * 
 * @param option
 *     The option
 */
public void setOption(String option) {
this.option = option;
}

/**
 * 
 * @return
 *     The isCorrect
 */
public String getIsCorrect() {
return isCorrect;
}

/**
 * 
 * @param isCorrect
 *     The iscorrect
 */
public void setIsCorrect(String isCorrect) {
this.isCorrect = isCorrect;
}

}

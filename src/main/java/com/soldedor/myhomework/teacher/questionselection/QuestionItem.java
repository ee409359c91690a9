/*
 * Holds one question as Gson reads it from JSON. It also carries a kind marker, set only through
 * the constructor, that lets the list tell a loading placeholder (kind "load") from a real
 * question.
 */
package com.soldedor.myhomework.teacher.questionselection;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestionItem {

@SerializedName("questionid")
@Expose
private String questionId;
@SerializedName("question")
@Expose
private String question;
@SerializedName("questiontype")
@Expose
private String questionType;

String kind = " ";

public QuestionItem(String kind) {
this.kind = kind;

}

@SerializedName("option")
@Expose
private List<String> options = null;

/**
* 
* @return
* The questionId
*/
public String getQuestionId() {
return questionId;
}
public String getKind() {
    // Null becomes a single space, so callers can call equals on the result without a null check.
    if (kind == null) return " ";
    return kind;
}

/**
* 
* @return
* The question
*/
public String getQuestion() {
return question;
}

/**
* 
* @return
* The questionType
*/
public String getQuestionType() {
return questionType;
}


}

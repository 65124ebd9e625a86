package com.syrofen.megosegment.megohelper.userSurvey;

/**
 * The survey reply as segments and this copy name it: the help desk's SurveyResponceNew.
 */
public class SurveyResponceNew extends com.syrofen.megohelper.userSurvey.SurveyResponceNew {
}

package com.syrofen.megosegment.segment;

/**
 * Module identifiers; getName() returns the exact string, with its mixed casing, such as "review"
 * and "Userquiery".
 */
public enum Module {
    HELP("Help"),
    USERSURVEY("UserSurvey"),
    REVIEW("review"),
    USERFAQ("Userquiery"),
    FEEDBACK("FeedBack"),
    TUTORIAL("Tutorial"),
    FAQ("Faq"),
    MAP("map"),
    URL("url");

    private final String module_name;

    Module(String module_name) {
        this.module_name = module_name;
    }

    public String getName() {
        return module_name;
    }
}

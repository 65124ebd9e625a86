/*
 * Stand-in backend (not the real services): the help desk service (FAQ, feedback, rating, help,
 * tutorials, user queries and surveys).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers the help desk at mego_helper/MegoHelper/megohelper from the seed's "helpdesk" part: the
 * FAQ, feedback form, rating prompt, help page, tutorial and update configs (asked with the app's
 * dummy token, "Android_" + developer id + app id + secret), the user query sections, the comments
 * that the user's submitted queries became (with their attachments) and the surveys. Feedback,
 * ratings, queries and survey answers are stored in {@link #feedback}, {@link #reviews},
 * {@link #queries} and {@link #answers}; a survey a user answered is no longer offered to that user.
 * It also answers ModuleDataStatus at MasterService/syrofen (which help desk modules are on).
 */
public class HelpDeskService extends Service {

    public static final String FEEDBACK_SENT = "Email has been sent to Application Developer!";
    public static final String RATING_SAVED = "Rating saved successfully";
    public static final String SURVEY_SAVED = "Thank you, your survey has been submitted";

    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> reviews = new ArrayList<>();
    public final List<JsonObject> queries = new ArrayList<>();
    public final List<JsonObject> answers = new ArrayList<>();
    /** Comments by Meward id + "/" + query id. */
    private final Map<String, JsonArray> comments = new HashMap<>();
    /** The seed's help desk part that it answers from, which a test may change (the query answer, "queries"). */
    public JsonObject seed;

    @Override
    public String[] paths() {
        return new String[]{"/mego_helper/MegoHelper/megohelper", "/MasterService/syrofen"};
    }

    @Override
    public String[] actions() {
        return new String[]{"ModuleDataStatus", "faqs", "feedback", "review", "help", "tutorials", "Update_Config",
                "submitFeedback", "submitReview", "userQuries", "getQueries", "submitQueries", "userSurvey",
                "menuSurvey", "menuSurveyDetail", "submitSurvey"};
    }

    @Override
    public void init() {
        seed = standIn.seed("helpdesk");
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        String mewardid = str(request, "mewardid");
        switch (action) {
            case "faqs":
                checkDummy(request);
                return seed.get("faq").deepCopy();
            case "feedback":
                checkDummy(request);
                return seed.get("feedback").deepCopy();
            case "review":
                checkDummy(request);
                return seed.get("review").deepCopy();
            case "help":
                checkDummy(request);
                return seed.get("help").deepCopy();
            case "tutorials":
                checkDummy(request);
                return seed.get("tutorial").deepCopy();
            case "Update_Config":
                checkDummy(request);
                return seed.get("update").deepCopy();
            default:
                break;
        }
        standIn.service(AuthService.class).account(mewardid, str(request, "tokenkey"));
        switch (action) {
            case "ModuleDataStatus":
                return seed.get("modules").deepCopy();
            case "submitFeedback":
            case "submitReview": {
                if (blank(str(request, "rating_star")) && blank(str(request, "message")))
                    throw new Refusal(400, "nothing to send");
                JsonObject stored = request.deepCopy();
                stored.addProperty("received", now());
                (action.equals("submitFeedback") ? feedback : reviews).add(stored);
                return ok(action.equals("submitFeedback") && !blank(str(request, "message")) ? FEEDBACK_SENT : RATING_SAVED);
            }
            case "userQuries":
                return seed.get("queries").deepCopy();
            case "getQueries": {
                JsonObject reply = ok();
                JsonArray list = comments.get(mewardid + "/" + str(request, "queryid"));
                reply.add("comments", list == null ? new JsonArray() : list.deepCopy());
                return reply;
            }
            case "submitQueries":
                return submitQuery(mewardid, request);
            case "userSurvey":
            case "menuSurveyDetail": {
                for (JsonElement survey : array(seed, "surveys")) {
                    JsonObject s = survey.getAsJsonObject();
                    boolean menu = !"appentry".equals(str(s, "visibility")) && !"appexit".equals(str(s, "visibility"));
                    if (action.equals("userSurvey") ? !menu && !answered(mewardid, str(s, "boxid"))
                            : str(s, "boxid").equals(str(request, "boxid")))
                        return s.deepCopy();
                }
                throw new Refusal(404, action.equals("userSurvey") ? "Survey Submitted" : "no such survey");
            }
            case "menuSurvey": {
                JsonArray menu = new JsonArray();
                for (JsonElement survey : array(seed, "surveys")) {
                    JsonObject s = survey.getAsJsonObject();
                    if ("menu".equals(str(s, "visibility")) && !answered(mewardid, str(s, "boxid"))) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("boxid", str(s, "boxid"));
                        entry.addProperty("grouptittle", str(s, "grouptittle"));
                        menu.add(entry);
                    }
                }
                if (menu.size() == 0)
                    throw new Refusal(404, "Survey Submitted");
                JsonObject reply = ok();
                reply.add("menu_survey", menu);
                return reply;
            }
            default: // submitSurvey
                return submitSurvey(mewardid, request);
        }
    }

    private JsonObject submitQuery(String mewardid, JsonObject request) throws Refusal {
        String queryid = str(request, "queryid");
        if (blank(queryid) || blank(str(request, "comments")))
            throw new Refusal(400, "query and comment are needed");
        JsonObject stored = request.deepCopy();
        queries.add(stored);
        String image = str(request, "image");
        String name = ((blank(str(request, "firstname")) ? "" : str(request, "firstname")) + " "
                + (blank(str(request, "lastname")) ? "" : str(request, "lastname"))).trim();
        JsonObject comment = new JsonObject();
        comment.addProperty("userId", mewardid);
        comment.addProperty("userName", name.isEmpty() ? mewardid : name);
        comment.addProperty("userPic", "NA");
        comment.addProperty("comment", str(request, "comments"));
        comment.addProperty("created", String.valueOf(System.currentTimeMillis())); // the app reads epoch milliseconds
        comment.addProperty("status", "open");
        // the attached file, served at an address of its own that ends in its type
        comment.addProperty("attachment", blank(image) || image.equalsIgnoreCase("NA") ? "NA"
                : standIn.serve(Base64.getMimeDecoder().decode(image), "." + (blank(str(request, "extension")) ? "png" : str(request, "extension"))));
        String key = mewardid + "/" + queryid;
        if (!comments.containsKey(key))
            comments.put(key, new JsonArray());
        comments.get(key).add(comment);
        return ok("Your query has been submitted");
    }

    private JsonObject submitSurvey(String mewardid, JsonObject request) throws Refusal {
        String boxid = str(request, "boxid");
        JsonObject survey = null;
        for (JsonElement s : array(seed, "surveys"))
            if (str(s.getAsJsonObject(), "boxid").equals(boxid))
                survey = s.getAsJsonObject();
        if (survey == null)
            throw new Refusal(404, "no such survey");
        if (answered(mewardid, boxid))
            throw new Refusal(409, "Survey Submitted");
        if (array(request, "survey").size() == 0)
            throw new Refusal(400, "no answers");
        JsonObject stored = request.deepCopy();
        stored.addProperty("received", now());
        answers.add(stored);
        return ok(SURVEY_SAVED);
    }

    private boolean answered(String mewardid, String boxid) {
        for (JsonObject a : answers)
            if (mewardid.equals(str(a, "mewardid")) && boxid.equals(str(a, "boxid")))
                return true;
        return false;
    }

    /** The config requests carry the app's dummy token instead of a user's. */
    private void checkDummy(JsonObject request) throws Refusal {
        if (!knownToken(str(request, "tokenkey")) || !"Android".equals(str(request, "mewardid")))
            throw new Refusal(401, "unknown app token");
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}

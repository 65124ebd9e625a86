/*
 * Stand-in backend (not the real services): the user service (sign-up, login, OTP, profile, backup).
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Answers the user service at me_users/MeUser/meuser from the users it keeps (seeded from the
 * seed's "users" part): the registration config, sign-up with email (or a social channel), login
 * that checks the stored password, login and registration checks, forgot password and mail
 * resend, profile fetch and update (also of the anonymous device user), picture upload (the
 * picture served at an address of its own) and delete, SMS and email codes (sent into
 * {@link #outbox}, checked on verification), logout, account deletion and backups (kept as files
 * whose URL the restore hands out).
 *
 * A user's Meward id and token are those of the device account it registered (or, if seeded, first
 * logged in) from (see AuthService), so the other services keep accepting them afterwards.
 * Request fields that the app may encrypt arrive plain: the app encrypts them only when the
 * authorisation asks for it ("isencryption"), which this stand-in never does.
 */
public class UserService extends Service {

    /** Messages the service "sent": {"to", "text"}; an SMS or mail code is the text's last word. */
    public final List<JsonObject> outbox = new ArrayList<>();
    /** Registered users by email. */
    public final Map<String, JsonObject> users = new HashMap<>();
    /** Profiles of anonymous (unregistered) device users by Meward id. */
    public final Map<String, JsonObject> anonymous = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Random random = new Random();
    private JsonObject seed;
    private File backups;

    @Override
    public String[] paths() {
        return new String[]{"/me_users/MeUser/meuser"};
    }

    @Override
    public String[] actions() {
        return new String[0];
    }

    @Override
    public void init() {
        seed = standIn.seed("users");
        for (JsonElement user : array(seed, "users"))
            users.put(str(user.getAsJsonObject(), "email").toLowerCase(), user.getAsJsonObject().deepCopy());
    }

    /** The last code sent to this phone number or email, or null. */
    public String lastCode(String to) {
        for (int i = outbox.size() - 1; i >= 0; i--)
            if (str(outbox.get(i), "to").equals(to)) {
                String[] words = str(outbox.get(i), "text").split(" ");
                return words[words.length - 1];
            }
        return null;
    }

    @Override
    public JsonElement answer(String action, JsonObject request) throws Refusal {
        if (action == null)
            throw new Refusal(400, "no action");
        String mewardid = str(request, "mewardid");
        String tokenkey = str(request, "tokenkey");
        AuthService.Account account = standIn.service(AuthService.class).account(mewardid, tokenkey);
        JsonObject user = users.get(sessions.containsKey(mewardid) ? sessions.get(mewardid) : "");
        JsonObject reply = ok();
        switch (action) {
            case "RegistrationConfig":
                reply.add("config_details", seed.get("config_details").deepCopy());
                return reply;
            case "GetChannel":
                JsonObject basic = seed.getAsJsonObject("config_details").getAsJsonObject("basic");
                JsonObject channel = basic.getAsJsonObject("choosechannels").deepCopy();
                channel.addProperty("verification_type", "email");
                reply.addProperty("version", 1);
                reply.add("channel", channel);
                reply.add("choosefields", basic.get("choosefields").deepCopy());
                return reply;
            case "ProfileRegistration":
                if ("Registration".equalsIgnoreCase(str(request, "type")))
                    return register(request, account);
                return update(need(user), request);
            case "UnregisterUpdation":
                JsonObject profile = anonymous.get(mewardid);
                if (profile == null)
                    anonymous.put(mewardid, profile = new JsonObject());
                return update(profile, request);
            case "UserLogin":
                return login(request, account);
            case "IsLogin":
                reply.addProperty("allowlogin", user != null && email(request, "email_phone").equals(str(user, "email")) ? 1 : 0);
                return reply;
            case "IsRegistrated": {
                JsonObject known = users.get(email(request, "email_phone"));
                reply.addProperty("status", known == null ? 0 : known.get("status").getAsInt());
                reply.addProperty("msg", known == null ? "Not registered" : "Registered");
                return reply;
            }
            case "saveForgetEmailId": {
                JsonObject known = users.get(email(request, "email_id"));
                if (known == null)
                    throw new Refusal(404, "This email id is not registered");
                send(str(known, "email"), "Your password reset code is " + code(known, "reset_code"));
                reply.addProperty("status", known.get("status").getAsInt());
                reply.addProperty("msg", "Password reset mail has been sent to " + str(known, "email"));
                return reply;
            }
            case "Mailresend":
                need(user);
                send(str(user, "email"), "Verify your email with the code " + code(user, "email_code"));
                reply.addProperty("msg", "Verification mail has been sent");
                return reply;
            case "ProfileDetails":
                return details(need(user));
            case "Send_OTPCode":
            case "MobileVerification":
            case "AddressNoVerification":
                return sendOtp(user == null ? anonymousOf(mewardid) : user, str(request, "phone"), request.has("user_type"));
            case "Send_OTP_Verification":
            case "OTPCode_verification":
            case "OtpVerificationAddress":
                return verifyOtp(user == null ? anonymousOf(mewardid) : user, str(request, "otpcode"));
            case "Send_OTPCode_Reverification":
                need(user);
                send(str(user, "email"), "Your email verification code is " + code(user, "email_code"));
                reply.addProperty("status", user.get("status").getAsInt());
                reply.addProperty("msg", "Code sent");
                return reply;
            case "Verify_OTPCode_Reverification":
                need(user);
                if (!String.valueOf(str(request, "otpcode")).equals(str(user, "email_code")))
                    throw new Refusal(400, "Invalid OTP code");
                user.remove("email_code");
                user.addProperty("status", 2);
                reply.addProperty("status", 2);
                reply.addProperty("msg", "Email verified");
                return reply;
            case "ProfilepicUpload":
                need(user).addProperty("profilepic", standIn.serve(Base64.getMimeDecoder().decode(str(request, "profilepic"))));
                reply.addProperty("profilepic", str(user, "profilepic"));
                return reply;
            case "ProfilepicDelete":
                need(user).addProperty("profilepic", "NA");
                reply.addProperty("msg", "Profile picture removed");
                return reply;
            case "MeUserDelete":
                users.remove(str(need(user), "email"));
                sessions.remove(mewardid);
                reply.addProperty("msg", "Account deleted");
                return reply;
            case "MevoLogout":
                sessions.remove(mewardid);
                reply.addProperty("msg", "Logged out");
                return reply;
            case "SetBackup":
                return backup(need(user), request);
            case "GetBackup": {
                JsonObject saved = need(user).has("backups") ? user.getAsJsonObject("backups").getAsJsonObject(str(request, "version")) : null;
                reply.addProperty("type", saved == null ? "NA" : str(saved, "type"));
                reply.addProperty("data", saved == null ? "NA" : str(saved, "url"));
                return reply;
            }
            case "SetDevice":
                account.pushToken = str(request, "device_id");
                return reply;
            default:
                throw new Refusal(404, "unknown action " + action);
        }
    }

    private static JsonObject need(JsonObject user) throws Refusal {
        if (user == null)
            throw new Refusal(401, "You're not logged in");
        return user;
    }

    private static String email(JsonObject request, String key) {
        String value = str(request, key);
        return value == null ? "" : value.trim().toLowerCase();
    }

    private JsonObject anonymousOf(String mewardid) {
        JsonObject profile = anonymous.get(mewardid);
        if (profile == null)
            anonymous.put(mewardid, profile = new JsonObject());
        return profile;
    }

    private String code(JsonObject holder, String key) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        holder.addProperty(key, code);
        return code;
    }

    private void send(String to, String text) {
        JsonObject message = new JsonObject();
        message.addProperty("to", to);
        message.addProperty("text", text);
        outbox.add(message);
    }

    private JsonObject session(JsonObject user, String msg) {
        sessions.put(str(user, "mewardid"), str(user, "email"));
        JsonObject reply = new JsonObject();
        reply.addProperty("status", user.get("status").getAsInt());
        reply.addProperty("msg", msg);
        reply.addProperty("mewardid", str(user, "mewardid"));
        reply.addProperty("tokenkey", str(user, "tokenkey"));
        reply.addProperty("registration_status", "1");
        reply.addProperty("role", "user");
        reply.addProperty("store_id", "NA");
        return reply;
    }

    private JsonObject register(JsonObject request, AuthService.Account account) throws Refusal {
        String email = email(request, "email");
        String channel = str(request, "channel");
        if (email.isEmpty() || "na".equals(email))
            throw new Refusal(400, "Email id is required");
        JsonObject user = users.get(email);
        if (user != null) {
            if ("Email".equalsIgnoreCase(channel) || !channel.equalsIgnoreCase(str(user, "channel")))
                throw new Refusal(409, "This email id is already used");
            return session(user, "Welcome back");
        }
        user = new JsonObject();
        for (String key : new String[]{"firstname", "lastname", "channel", "password", "agegroup", "gender"})
            user.addProperty(key, str(request, key));
        user.addProperty("email", email);
        user.add("custom_fields", request.has("custom_fields") ? request.get("custom_fields").deepCopy() : new JsonArray());
        boolean verify = "Email".equalsIgnoreCase(channel) && seed.getAsJsonObject("config_details").getAsJsonObject("verification")
                .getAsJsonObject("email_verification").get("isenabled").getAsInt() == 1;
        user.addProperty("status", verify ? 1 : 2);
        user.addProperty("mewardid", account.mewardid);
        user.addProperty("tokenkey", account.tokenkey);
        users.put(email, user);
        if (verify)
            send(email, "Verify your email with the code " + code(user, "email_code"));
        return session(user, "Registration success");
    }

    private JsonObject login(JsonObject request, AuthService.Account account) throws Refusal {
        JsonObject user = users.get(email(request, "email"));
        String channel = str(request, "channel");
        if (user == null)
            throw new Refusal(404, "This email id is not registered");
        if ("Email".equalsIgnoreCase(channel) ? !str(user, "password").equals(str(request, "password"))
                : !channel.equalsIgnoreCase(str(user, "channel")))
            throw new Refusal(401, "Invalid email id or password");
        if (!user.has("mewardid")) {
            user.addProperty("mewardid", account.mewardid);
            user.addProperty("tokenkey", account.tokenkey);
        }
        return session(user, "Login success");
    }

    private static final String[] PROFILE = {"firstname", "lastname", "agegroup", "gender", "birthday", "relationship",
            "anniversary", "address", "city", "state", "postal", "country", "countrycode", "phoneno", "anonymous_email"};

    private JsonObject update(JsonObject user, JsonObject request) {
        for (String key : PROFILE)
            if (request.has(key) && !"NA".equals(str(request, key)))
                user.addProperty(key, str(request, key));
        if (request.has("custom_fields"))
            user.add("custom_fields", request.get("custom_fields").deepCopy());
        JsonObject reply = ok();
        reply.addProperty("status", user.has("status") ? user.get("status").getAsInt() : 3);
        reply.addProperty("msg", "Profile updated");
        return reply;
    }

    private JsonObject details(JsonObject user) {
        JsonObject reply = new JsonObject();
        reply.addProperty("email", str(user, "email"));
        reply.addProperty("channel", str(user, "channel"));
        reply.addProperty("registrationmode", "email");
        reply.addProperty("status", user.get("status").getAsInt());
        reply.addProperty("phoneno_status", user.has("phoneno_status") ? user.get("phoneno_status").getAsInt() : 0);
        reply.addProperty("profilepic", user.has("profilepic") ? str(user, "profilepic") : "NA");
        for (String key : PROFILE)
            reply.addProperty(key, user.has(key) ? str(user, key) : "NA");
        reply.add("custom_fields", user.has("custom_fields") ? user.get("custom_fields").deepCopy() : new JsonArray());
        return reply;
    }

    /**
     * Sends a code to the phone. The reply's status is the user's own, except to the catalogue's
     * number check (its request names a "user_type"), which reads status 1 as "sent".
     */
    private JsonObject sendOtp(JsonObject user, String phone, boolean numberCheck) throws Refusal {
        if (phone == null || phone.replaceAll("\\D", "").length() < 6)
            throw new Refusal(400, "Please enter a valid mobile number");
        user.addProperty("pending_phone", phone);
        send(phone, "Your verification code is " + code(user, "otp"));
        JsonObject reply = ok();
        reply.addProperty("status", numberCheck ? 1 : user.has("status") ? user.get("status").getAsInt() : 3);
        reply.addProperty("msg", "OTP sent");
        reply.addProperty("phoneno_status", 0);
        return reply;
    }

    private JsonObject verifyOtp(JsonObject user, String otp) throws Refusal {
        if (!user.has("otp") || !str(user, "otp").equals(otp == null ? "" : otp.trim()))
            throw new Refusal(400, "Invalid OTP code");
        user.remove("otp");
        user.addProperty("phoneno", str(user, "pending_phone"));
        user.addProperty("phoneno_status", 1);
        JsonObject reply = ok();
        reply.addProperty("status", 2);
        reply.addProperty("msg", "Number verified");
        return reply;
    }

    private JsonObject backup(JsonObject user, JsonObject request) throws Refusal {
        try {
            if (backups == null) {
                backups = File.createTempFile("standin-backups", "");
                backups.delete();
                backups.mkdirs();
                backups.deleteOnExit();
            }
            File file = new File(backups, str(user, "mewardid") + "-" + str(request, "version"));
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(str(request, "data").getBytes(StandardCharsets.UTF_8));
            }
            file.deleteOnExit();
            JsonObject saved = new JsonObject();
            saved.addProperty("type", str(request, "type"));
            saved.addProperty("url", file.toURI().toString());
            if (!user.has("backups"))
                user.add("backups", new JsonObject());
            user.getAsJsonObject("backups").add(str(request, "version"), saved);
        } catch (IOException e) {
            throw new Refusal(500, "backup not stored: " + e.getMessage());
        }
        return ok("Backup saved");
    }
}

// Stand-in backend for local runs and tests: guest and account login (tokens in the Authorization
// response header), the account's user info and kid profile, birthdays, and the VIP calls, which
// always answer unpaid unless test code put the uid in State.paidUsers.
package stubserver;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.obj;
import static stubserver.StubServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class UserApi {
    /** The code the sign-in stand-in hands the app: tal-login:<11-digit phone starting with 1>:<nonce>. */
    private static final Pattern LOGIN_CODE = Pattern.compile("tal-login:(1\\d{10}):(.+)");
    /** doLogin's answer for a phone seen the first time (LoginViewModel.newUserResponse). */
    private static final int NEW_USER = 3000;
    /** The VIP resource LoginViewModel looks for. */
    private static final int VIP_RESOURCE = -1;

    private final State st;

    UserApi(State st) {
        this.st = st;
    }

    /** A known guestId signs that guest in again; otherwise a new guest is made. */
    Object guestLogin(Call c) {
        long guestId;
        try {
            guestId = Long.parseUnsignedLong(c.str("guestId"));
        } catch (RuntimeException e) {
            guestId = 0;
        }
        if (!st.guests.contains(guestId)) {
            guestId = st.newId();
            st.guests.add(guestId);
        }
        c.out.set("Authorization", st.newToken(guestId, true));
        return ok(obj("guestId", guestId));
    }

    /** Accepts each sign-in code once; makes the account of a new phone (code 3000) or signs in the known one (code 0). */
    Object login(Call c) {
        String code = c.str("loginCode");
        Matcher m = LOGIN_CODE.matcher(code == null ? "" : code);
        if (!m.matches() || !st.usedLoginCodes.add(code)) {
            return fail(4001, "登录凭证无效，请重新登录");
        }
        String phone = m.group(1);
        Long known = st.accountByPhone.get(phone);
        long uid = known != null ? known : createAccount(phone);
        c.out.set("Authorization", st.newToken(uid, false));
        JsonObject data = obj("id", uid, "email", "", "phoneNumber", phone, "isSuspended", false);
        JsonObject answer = ok(data);
        if (known == null) {
            answer.addProperty("code", NEW_USER);
            answer.addProperty("message", "new user");
        }
        return answer;
    }

    private long createAccount(String phone) {
        long uid = st.newId();
        JsonObject kid = obj("id", st.newId(), "name", "宝贝", "gender", "", "birthday", "", "age", 0);
        JsonArray kids = new JsonArray();
        kids.add(kid);
        st.accounts.put(uid, obj("id", uid,
                "createTime", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "birthday", "", "name", "", "gender", "", "email", "", "phoneNumber", phone,
                "userLoginIdentifier", "+86" + phone, "isSuspended", false, "kidProfileDatas", kids));
        st.accountByPhone.put(phone, uid);
        return uid;
    }

    private boolean paid(long uid) {
        return st.paidUsers.contains(uid);
    }

    /** The signed-in account's UserInfo; expireTime/isExpired follow the VIP state. */
    Object refresh(Call c) {
        JsonObject user = st.accounts.get(c.uid).deepCopy();
        user.addProperty("expireTime", paid(c.uid) ? vipExpiry() : 0);
        user.addProperty("isExpired", !paid(c.uid));
        return ok(user);
    }

    /** The account's bought resources: none unless test code marked the uid paid. */
    Object vipResources(Call c) {
        JsonArray list = new JsonArray();
        if (paid(c.uid)) {
            JsonArray codes = new JsonArray();
            codes.add("vip_year");
            list.add(obj("resourceId", VIP_RESOURCE, "expiryTime", vipExpiry(), "expired", false, "productCodes", codes));
        }
        return ok(list);
    }

    private static long vipExpiry() {
        return System.currentTimeMillis() / 1000 + 365L * 24 * 3600;
    }

    /** status 0 = free trial offered (a claim is refused), 1 = buy, 2 = is VIP (only a test-marked paid uid). */
    Object vipStatus(Call c) {
        return ok(obj("status", paid(c.uid) ? 2 : c.guest ? 1 : 0));
    }

    Object claimFreeVip(Call c) {
        return fail(4002, "体验会员暂不可领取，请购买会员");
    }

    /** Changes the name (and gender/birthday when sent) of one of the account's kid profiles. */
    Object updateKid(Call c) {
        String name = c.str("name");
        if (name == null || name.isBlank()) {
            return fail(400, "昵称不能为空");
        }
        for (JsonObject kid : State.objects(st.accounts.get(c.uid).getAsJsonArray("kidProfileDatas"))) {
            if (kid.get("id").getAsLong() == c.num("id", 0L)) {
                kid.addProperty("name", name.trim());
                if (c.str("gender") != null) {
                    kid.addProperty("gender", c.str("gender"));
                }
                if (c.str("birthday") != null && !c.str("birthday").isBlank()) {
                    setKidBirthday(kid, c.str("birthday"));
                }
                return ok(kid.deepCopy());
            }
        }
        return fail(404, "孩子信息不存在");
    }

    /** Stores uid's birthday (yyyy-MM-dd); for an account also its first kid's birthday and age. */
    Object commitBirthday(Call c) {
        String date = c.str("date");
        try {
            LocalDate.parse(date == null ? "" : date);
        } catch (DateTimeParseException e) {
            return fail(400, "生日格式错误");
        }
        long uid = c.num("uid", 0L);
        st.birthdays.put(uid, date);
        JsonObject account = st.accounts.get(uid);
        if (account != null) {
            setKidBirthday(account.getAsJsonArray("kidProfileDatas").get(0).getAsJsonObject(), date);
        }
        return ok(null);
    }

    private static void setKidBirthday(JsonObject kid, String date) {
        kid.addProperty("birthday", date);
        try {
            kid.addProperty("age", Period.between(LocalDate.parse(date), LocalDate.now()).getYears());
        } catch (DateTimeParseException ignored) {
            // a birthday in another form keeps the age it had
        }
    }

    Object birthday(Call c) {
        String date = st.birthdays.get(c.num("uid", 0L));
        return ok(date == null ? null : obj("birthday_date", date));
    }
}

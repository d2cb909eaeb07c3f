/*
 * Part of the test stand-in for the app's web server: study content (course dramas, sections,
 * lesson parts, knowledge points, reading progress, notes, vocabulary and word lists, vocabulary
 * tests, writing), purchases/orders (always created unpaid) and the app version setting.
 */
package com.syriria.ielts.stubserver;

import static com.syriria.ielts.stubserver.StubServer.fail;
import static com.syriria.ielts.stubserver.StubServer.ok;
import static com.syriria.ielts.stubserver.StubServer.page;
import static com.syriria.ielts.stubserver.StubServer.route;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/** client/v2/study.go (by method), order.go, buyer.go, static.go. */
final class StudyApi {

    private static final String STUDY = "/client/v2/study.go";

    private StudyApi() {
    }

    static void register() {
        route(STUDY, "getDramaByCategoryId", StudyApi::dramas);
        route(STUDY, "getDramaSectionByDramaId", StudyApi::sections);
        route(STUDY, "queryStudyAll", StudyApi::studyAll);
        route(STUDY, "getFragmentKnowledgePoint", r -> {
            JSONObject kp = null;
            for (JSONObject k : Store.get().where("knowledgePoints", "fragmentId", r.num("fragmentId"))) {
                if (k.optInt("level") == r.num("level")) {
                    kp = k;
                }
            }
            if (kp == null) {
                return fail("暂无知识点");
            }
            JSONObject v = Store.copy(kp);
            v.remove("text");
            // The app downloads the text with OkGo, so it needs a full address.
            v.put("knowledgePointTxt", StubServer.full(kp.optString("knowledgePointTxt")));
            v.put("knowledgePointAudio", StubServer.full(kp.optString("knowledgePointAudio")));
            return ok(v);
        });
        route(STUDY, "saveFragmentRead", StudyApi::saveRead);
        route(STUDY, "saveSectionNote", StudyApi::saveNote);
        route(STUDY, "getVocabularys", r -> {
            JSONArray all = new JSONArray();
            for (JSONObject w : Store.get().where("vocabulary", "sectionId", r.num("sectionId"))) {
                all.put(word(w, r.num("userId")));
            }
            return ok(page(all, r));
        });
        route(STUDY, "getWOrFVocabs", r -> {
            Store s = Store.get();
            int userId = r.num("userId");
            java.util.Set<Integer> ids = Store.set(r.num("type") == 0 ? s.wrongWords : s.followWords, userId);
            JSONArray all = new JSONArray();
            for (int id : ids) {
                JSONObject w = s.find("vocabulary", "id", id);
                if (w != null) {
                    all.put(word(w, userId));
                }
            }
            return ok(page(all, r));
        });
        route(STUDY, "updateWOrFVocab", StudyApi::updateWords);
        route(STUDY, "saveBatchWrongVocab", r -> {
            Store s = Store.get();
            int userId = r.num("userId");
            if (s.userById(userId) == null) {
                return fail("请先登录");
            }
            for (String id : r.str("vocIds").split(",")) {
                if (!id.trim().isEmpty() && s.find("vocabulary", "id", Integer.parseInt(id.trim())) != null) {
                    int wid = Integer.parseInt(id.trim());
                    Store.set(s.wrongWords, userId).add(wid);
                    Integer n = s.wrongCounts.get(userId + ":" + wid);
                    s.wrongCounts.put(userId + ":" + wid, n == null ? 1 : n + 1);
                }
            }
            return ok(null);
        });
        route(STUDY, "getVocabTest", StudyApi::vocabTest);
        route(STUDY, "getWritingList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject w : Store.get().where("writings", "dramaId", r.num("dramaId"))) {
                out.put(Store.copy(w).put("dramaId", w.optInt("dramaId")));
            }
            return ok(out);
        });
        route(STUDY, "hasBuyInfoByUserId", r ->
                ok(Store.get().bought(r.num("userId"), r.num("businessId")) ? 1 : 0));

        route("/client/v2/order.go", "getOrderNo", r -> {
            String orderNo = "SO" + System.currentTimeMillis() + Store.get().randomDigits(4);
            JSONObject order = new JSONObject().put("orderId", orderNo).put("flag", r.num("flag"))
                    .put("payState", 0).put("payStateDesc", "未支付").put("createTime", System.currentTimeMillis())
                    .put("payTime", 0);
            Store.get().orders.add(order);
            return ok(orderNo, "orderNo", orderNo);
        });
        // The order details the pay screen sends after taking an order number; the order stays unpaid.
        route(STUDY, "saveMockWAnswerOrder", StudyApi::saveOrder);
        route(STUDY, "saveCourseSectionBuyInfo", StudyApi::saveOrder);
        route("/client/v2/order.go", "getOrderList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject o : Store.get().orders) {
                if (o.optInt("userId") == r.num("userId")) {
                    out.put(Store.copy(o));
                }
            }
            return ok(out);
        });
        // The payment provider is not part of this server: payment requests are refused, so
        // nothing gets paid.
        route("/client/v2/buyer.go", null, r -> fail("支付服务不可用"));

        route("/client/v2/static.go", "static", StudyApi::appVersion);
    }

    private static Object appVersion(StubServer.Req r) throws Exception {
        JSONObject st = Store.get().find("statics", "staticId", r.num("staticId"));
        if (st == null) {
            return fail("无此配置");
        }
        return ok(new JSONObject().put("id", st.optInt("sId")).put("staticId", st.optInt("staticId"))
                .put("state", st.optInt("state")).put("staticValue", st.optString("staticValue"))
                .put("staticNote", StubServer.full(st.optString("staticNote"))));
    }

    /** A drama is bought when it is free or the user bought it (or one of its sections). */
    private static int hasBuy(int userId, int businessId, JSONObject item) {
        return item.optInt("isPublic") == 1 || Store.get().bought(userId, businessId) ? 1 : 0;
    }

    private static Object dramas(StubServer.Req r) throws Exception {
        int userId = r.num("userId");
        JSONArray all = new JSONArray();
        for (JSONObject d : Store.get().where("dramas", "dramaCategory", r.num("categoryId"))) {
            JSONObject v = Store.copy(d);
            int dramaId = d.optInt("dramaId");
            v.put("dramaCount", Store.get().where("sections", "dramaId", dramaId).size());
            v.put("hasBuy", hasBuy(userId, dramaId, d));
            JSONArray levels = d.optJSONArray("dramaVocabLevelList");
            JSONArray lv = new JSONArray();
            for (int i = 0; levels != null && i < levels.length(); i++) {
                JSONObject l = Store.copy(levels.optJSONObject(i));
                l.put("hasBuy", hasBuy(userId, l.optInt("dramaLevelId"), l));
                lv.put(l);
            }
            v.put("dramaVocabLevelList", lv);
            all.put(v);
        }
        JSONArray page = page(all, r);
        // GetDramaList leaves no list for an empty "data", which the course list cannot take; a
        // page past the end is answered as "no more data" instead.
        if (page.length() == 0 && r.num("pageIndex") > 1) {
            return fail("没有更多数据");
        }
        return ok(page);
    }

    private static Object sections(StubServer.Req r) throws Exception {
        int userId = r.num("userId");
        JSONArray all = new JSONArray();
        // The vocabulary section screen asks with its level's dramaLevelId in "dramaId".
        List<JSONObject> found = new ArrayList<>(Store.get().where("sections", "dramaId", r.num("dramaId")));
        if (r.num("dramaId") != 0) {
            found.addAll(Store.get().where("sections", "dramaLevelId", r.num("dramaId")));
        }
        for (JSONObject s : found) {
            JSONObject v = Store.copy(s);
            int sectionId = s.optInt("sectionId");
            v.put("fragmentCount", Store.get().where("fragments", "sectionId", sectionId).size());
            v.put("hasBuy", hasBuy(userId, sectionId, s) == 1 || Store.get().bought(userId, s.optInt("dramaId")) ? 1 : 0);
            all.put(v);
        }
        return ok(page(all, r));
    }

    private static JSONArray fragments(int sectionId, int level) throws Exception {
        List<JSONObject> l = Store.get().where("fragments", "sectionId", sectionId);
        boolean anyAtLevel = false;
        for (JSONObject f : l) {
            anyAtLevel |= f.optInt("level") == level;
        }
        JSONArray out = new JSONArray();
        for (JSONObject f : l) {
            if (!anyAtLevel || f.optInt("level") == level) {
                // The app plays these as given, so they carry the full address.
                out.put(Store.copy(f).put("audioPath", StubServer.full(f.optString("audioPath")))
                        .put("videoPath", StubServer.full(f.optString("videoPath")))
                        .put("subtitlesUrl", StubServer.full(f.optString("subtitlesUrl"))));
            }
        }
        return out;
    }

    private static JSONArray progress(int userId, int sectionId) {
        JSONArray out = new JSONArray();
        for (JSONObject p : Store.get().progress.values()) {
            if (p.optInt("userId") == userId && (sectionId == 0 || p.optInt("sectionId") == sectionId)) {
                out.put(Store.copy(p));
            }
        }
        return out;
    }

    private static Object studyAll(StubServer.Req r) throws Exception {
        int userId = r.num("userId");
        int sectionId = r.num("sectionId");
        JSONObject o = ok(null);
        JSONObject result = o.getJSONObject("result");
        JSONObject n = Store.get().notes.get(userId + ":" + sectionId);
        if (n != null) {
            result.put("note", Store.copy(n));
        }
        result.put("fragment", fragments(sectionId, r.num("level")));
        result.put("progress", progress(userId, sectionId));
        return o;
    }

    private static Object saveRead(StubServer.Req r) throws Exception {
        Store s = Store.get();
        int userId = r.num("userId");
        JSONObject f = s.find("fragments", "fragmentId", r.num("fragmentId"));
        if (s.userById(userId) == null || f == null) {
            return fail("参数错误");
        }
        String key = userId + ":" + f.optInt("fragmentId");
        JSONObject p = s.progress.get(key);
        if (p == null) {
            p = new JSONObject().put("id", s.newId()).put("userId", userId)
                    .put("sectionId", f.optInt("sectionId")).put("fragmentId", f.optInt("fragmentId"));
            s.progress.put(key, p);
        }
        p.put("lastReadTime", Store.now());
        return ok(Store.copy(p));
    }

    private static Object saveNote(StubServer.Req r) throws Exception {
        Store s = Store.get();
        int userId = r.num("userId");
        int sectionId = r.num("sectionId");
        if (s.userById(userId) == null || s.find("sections", "sectionId", sectionId) == null) {
            return fail("参数错误");
        }
        String key = userId + ":" + sectionId;
        JSONObject n = s.notes.get(key);
        if (n == null) {
            n = new JSONObject().put("id", s.newId()).put("userId", userId).put("sectionId", sectionId).put("state", 1);
            s.notes.put(key, n);
        }
        n.put("noteContent", r.str("noteContent")).put("createTime", Store.now());
        return ok(Store.copy(n));
    }

    /** A word with this user's flags and the counts over all users. */
    private static JSONObject word(JSONObject w, int userId) throws Exception {
        Store s = Store.get();
        int id = w.optInt("id");
        int wrongPersons = 0;
        int followers = 0;
        for (java.util.Set<Integer> set : s.wrongWords.values()) {
            wrongPersons += set.contains(id) ? 1 : 0;
        }
        for (java.util.Set<Integer> set : s.followWords.values()) {
            followers += set.contains(id) ? 1 : 0;
        }
        Integer times = s.wrongCounts.get(userId + ":" + id);
        return Store.copy(w).put("vId", id)
                .put("isAddWrong", Store.set(s.wrongWords, userId).contains(id) ? 1 : 0)
                .put("isFollow", Store.set(s.followWords, userId).contains(id) ? 1 : 0)
                .put("wrongNum", times == null ? 0 : times)
                .put("wrongPersonNum", wrongPersons)
                .put("followNum", followers);
    }

    /** type 0 adds to the mistake book, 2 removes from it; 1 follows the word, 3 unfollows it. */
    private static Object updateWords(StubServer.Req r) {
        Store s = Store.get();
        int userId = r.num("userId");
        int id = r.num("vocId");
        if (s.userById(userId) == null) {
            return fail("请先登录");
        }
        if (s.find("vocabulary", "id", id) == null) {
            return fail("单词不存在");
        }
        switch (r.num("type")) {
            case 0:
                Store.set(s.wrongWords, userId).add(id);
                Integer n = s.wrongCounts.get(userId + ":" + id);
                s.wrongCounts.put(userId + ":" + id, n == null ? 1 : n + 1);
                break;
            case 1:
                Store.set(s.followWords, userId).add(id);
                break;
            case 2:
                Store.set(s.wrongWords, userId).remove(id);
                break;
            case 3:
                Store.set(s.followWords, userId).remove(id);
                break;
            default:
                return fail("未知操作");
        }
        return ok(null);
    }

    private static Object saveOrder(StubServer.Req r) throws Exception {
        Store s = Store.get();
        if (s.userById(r.num("userId")) == null) {
            return fail("参数错误");
        }
        for (JSONObject o : s.orders) {
            if (o.optString("orderId").equals(r.str("orderId")) && !o.has("userId")) {
                o.put("userId", r.num("userId")).put("businessId", r.num("businessId"))
                        .put("businessType", r.num("businessType")).put("orderTitle", r.str("buyDesc"))
                        .put("orderBody", r.str("payDesc")).put("payActivePrice", r.num("payPrice") / 100.0)
                        .put("payMarketPrice", r.num("buyPrice") / 100.0).put("channel", r.str("channel"));
                return ok(null);
            }
        }
        return fail("订单不存在");
    }

    /** One question per word of the section: the word plus four choices (it and three others). */
    private static Object vocabTest(StubServer.Req r) throws Exception {
        Store s = Store.get();
        int userId = r.num("userId");
        List<JSONObject> words = s.where("vocabulary", "sectionId", r.num("sectionId"));
        if (words.size() < 4) {
            // Too few words in the section for four choices: draw the others from all words.
            words = new ArrayList<>();
            JSONArray all = s.list("vocabulary");
            for (int i = 0; i < all.length(); i++) {
                words.add(all.optJSONObject(i));
            }
        }
        Random rnd = new Random();
        JSONArray out = new JSONArray();
        for (JSONObject w : s.where("vocabulary", "sectionId", r.num("sectionId"))) {
            JSONObject right = word(w, userId);
            List<JSONObject> others = new ArrayList<>();
            for (JSONObject o : words) {
                if (o.optInt("id") != w.optInt("id")) {
                    others.add(o);
                }
            }
            Collections.shuffle(others, rnd);
            List<JSONObject> choices = new ArrayList<>();
            choices.add(right);
            for (int i = 0; i < 3 && i < others.size(); i++) {
                choices.add(word(others.get(i), userId));
            }
            Collections.shuffle(choices, rnd);
            JSONObject q = new JSONObject().put("rightVocab", right).put("referVocabs", new JSONArray(choices))
                    .put("isAddWrong", right.optInt("isAddWrong")).put("isFollow", right.optInt("isFollow"))
                    .put("wrongNum", right.optInt("wrongNum")).put("wrongPersonNum", right.optInt("wrongPersonNum"))
                    .put("followNum", right.optInt("followNum"));
            out.put(q);
        }
        return ok(out);
    }
}

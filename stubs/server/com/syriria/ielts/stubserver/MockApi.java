/*
 * Part of the test stand-in for the app's web server: speaking (mock O) topics, questions, topic
 * cards and learners, exam uploads and the square (likes, scores, comments), speaking shares and
 * their comments/likes, test centres, mock-W topics/answers/records and study-together entries.
 */
package com.syriria.ielts.stubserver;

import static com.syriria.ielts.stubserver.StubServer.fail;
import static com.syriria.ielts.stubserver.StubServer.ok;
import static com.syriria.ielts.stubserver.StubServer.page;
import static com.syriria.ielts.stubserver.StubServer.route;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Locale;

/** msAction.go, getQuestion.go, exam/*.go, square.go, getOralShares.go, mwAction.go, studyTogether.go, ... */
final class MockApi {

    private static final String MS = "/client/v2/msAction.go";
    private static final String SQUARE = "/client/v2/square.go";
    private static final String MW = "/client/v2/mwAction.go";
    private static final String ST = "/client/v2/studyTogether.go";

    private MockApi() {
    }

    static void register() {
        // ---- speaking topics, questions and mock-O topic files
        route("/client/exam/getTopicsV2.go", null, r -> {
            JSONArray all = new JSONArray();
            for (JSONObject t : Store.get().where("mockOTopics", "part", r.num("part"))) {
                all.put(new JSONObject().put("topicId", t.optInt("topicId")).put("topicName", t.optString("topicName"))
                        .put("serverPath", "files/mocko/" + t.optString("topicName") + ".zip"));
            }
            return ok(page(all, r));
        });
        route("/client/v2/getQuestion.go", null, r -> {
            JSONArray out = new JSONArray();
            for (JSONObject q : Store.get().where("mockOQuestions", "topicId", r.num("topicId"))) {
                if (!r.has("part") || r.num("part") == 0 || q.optInt("part") == r.num("part")) {
                    out.put(Store.copy(q).put("audioPath",
                            StubServer.full("/files/audio/question_" + q.optInt("questionId") + ".wav")));
                }
            }
            return ok(out);
        });
        route(MS, "getTopicList", r -> {
            JSONArray all = new JSONArray();
            JSONArray t = Store.get().list("speakingTopics");
            for (int i = 0; i < t.length(); i++) {
                JSONObject o = t.optJSONObject(i);
                if (r.num("part") == 0 || o.optInt("part") == r.num("part")) {
                    all.put(Store.copy(o));
                }
            }
            return ok(page(all, r));
        });
        route(MS, "getTopicCardList", r -> {
            JSONArray out = new JSONArray();
            for (JSONObject c : Store.get().where("topicCards", "topicId", r.num("topicId"))) {
                int n = 0;
                for (JSONObject l : Store.get().learners) {
                    n += l.optInt("cardId") == c.optInt("id") ? 1 : 0;
                }
                out.put(Store.copy(c).put("cardLearnerSize", n));
            }
            return ok(out);
        });
        route(MS, "getCardLearnerList", r -> {
            JSONArray all = new JSONArray();
            List<JSONObject> l = Store.get().learners;
            for (int i = l.size() - 1; i >= 0; i--) {
                if (l.get(i).optInt("cardId") == r.num("cardId")) {
                    all.put(Store.copy(l.get(i)));
                }
            }
            return ok(page(all, r));
        });
        route(MS, "saveLearner", r -> {
            Store s = Store.get();
            JSONObject u = s.userById(r.num("userId"));
            StubServer.Upload f = r.files.get("file");
            if (u == null) {
                return fail("请先登录");
            }
            if (s.find("topicCards", "id", r.num("cardId")) == null || f == null) {
                return fail("参数错误");
            }
            String path = ServedFiles.keepUpload("card_" + r.num("cardId"), f);
            s.learners.add(new JSONObject().put("cardId", r.num("cardId")).put("userId", r.num("userId"))
                    .put("nickName", r.str("nickName")).put("userAvatar", r.str("userAvatar"))
                    .put("audioName", r.str("audioName")).put("duration", r.num("duration"))
                    .put("part", r.num("part")).put("audioUrl", path).put("publicTime", Store.now()));
            return ok(null);
        });

        // ---- exam uploads and the square
        route("/client/exam/uploadExam.go", null, MockApi::uploadExam);
        route("/mwrite/uploadExam", null, MockApi::uploadWritingPicture);
        route(SQUARE, "getSquareList", r -> {
            JSONArray all = new JSONArray();
            List<JSONObject> l = Store.get().exams;
            for (int i = l.size() - 1; i >= 0; i--) {
                JSONObject e = l.get(i);
                if (r.num("topicId") == 0 || e.optInt("topicId") == r.num("topicId")) {
                    all.put(examView(e));
                }
            }
            return ok(page(all, r));
        });
        route(SQUARE, "getHasLikedAndScored", r -> {
            Store s = Store.get();
            JSONObject e = exam(r.num("examId"));
            if (e == null) {
                return fail("记录不存在");
            }
            String key = r.num("userId") + ":" + r.num("examId");
            JSONArray data = new JSONArray().put(new JSONObject().put("likeCount", likes(r.num("examId")))
                    .put("score", score(r.num("examId"))));
            return ok(data, "isLiked", s.examLikes.contains(key) ? 1 : 0,
                    "isScored", s.examScores.containsKey(key) ? 1 : 0);
        });
        route(SQUARE, "getMyRecord", r -> {
            JSONArray out = new JSONArray();
            List<JSONObject> l = Store.get().exams;
            for (int i = l.size() - 1; i >= 0; i--) {
                JSONObject e = l.get(i);
                if (e.optInt("userId") == r.num("userId") && e.optInt("type") == r.num("type")) {
                    out.put(new JSONObject().put("type", e.optInt("type")).put("examId", e.optInt("examId"))
                            .put("topicId", e.optInt("topicId")).put("topicName", e.optString("topicName"))
                            .put("createTime", e.optString("createTime")).put("recordPath", e.optString("recordPath")));
                }
            }
            return ok(out);
        });
        route("/client/v2/saveLike.go", null, r -> {
            Store s = Store.get();
            if (s.authed(r) == null) {
                return fail("用户验证失败");
            }
            if (exam(r.num("examId")) == null) {
                return fail("记录不存在");
            }
            if (!s.examLikes.add(r.num("userId") + ":" + r.num("examId"))) {
                return fail("已经点过赞了");
            }
            return ok(likes(r.num("examId")));
        });
        route("/client/v2/score.go", null, r -> {
            Store s = Store.get();
            if (s.authed(r) == null) {
                return fail("用户验证失败");
            }
            if (exam(r.num("examId")) == null) {
                return fail("记录不存在");
            }
            // Half bands ("8.5") are kept as sent.
            double score = r.str("score").matches("\\d+(\\.\\d+)?") ? Double.parseDouble(r.str("score")) : -1;
            if (score < 0 || score > 9) {
                return fail("分数应在0到9之间");
            }
            s.examScores.put(r.num("userId") + ":" + r.num("examId"), score);
            return ok(String.format(Locale.US, "%.1f", score(r.num("examId"))));
        });
        route("/client/v2/getComments.go", null, r -> {
            JSONArray all = new JSONArray();
            for (JSONObject c : Store.get().examComments) {
                if (c.optInt("examId") == r.num("examId")) {
                    all.put(commentView(c));
                }
            }
            return ok(page(all, r));
        });
        route("/client/v2/addExamComment.go", null, r -> {
            Store s = Store.get();
            JSONObject u = s.authed(r);
            if (u == null) {
                return fail("用户验证失败");
            }
            if (exam(r.num("examId")) == null) {
                return fail("记录不存在");
            }
            return addComment(s.examComments, u, r, "examId", r.num("examId"));
        });

        // ---- speaking shares
        route("/client/v2/getTestCenters.go", null, r -> {
            JSONArray out = new JSONArray();
            JSONArray c = Store.get().list("testCenters");
            for (int i = 0; i < c.length(); i++) {
                out.put(Store.copy(c.optJSONObject(i)));
            }
            return ok(out);
        });
        route("/client/v2/getOralShares.go", null, r -> {
            JSONArray all = new JSONArray();
            List<JSONObject> l = Store.get().shares;
            for (int i = l.size() - 1; i >= 0; i--) {
                JSONObject sh = l.get(i);
                if (r.has("testCenterId") && sh.optInt("testCenterId") != r.num("testCenterId")) {
                    continue;
                }
                if (r.has("userId") && sh.optInt("userId") != r.num("userId")) {
                    continue;
                }
                all.put(shareView(sh));
            }
            return ok(page(all, r));
        });
        route("/client/v2/saveOralShare.go", null, r -> {
            Store s = Store.get();
            JSONObject u = s.userById(r.num("userId"));
            if (u == null) {
                return fail("请先登录");
            }
            JSONObject centre = s.find("testCenters", "testCenterId", r.num("testCenterId"));
            if (centre == null) {
                return fail("请选择考点");
            }
            String p1 = r.text("part1");
            String p2 = r.text(r.has("Part2") ? "Part2" : "part2");
            String p3 = r.text(r.has("Part3") ? "Part3" : "part3");
            if (p1.trim().isEmpty() && p2.trim().isEmpty() && p3.trim().isEmpty()) {
                return fail("分享内容不能为空");
            }
            JSONObject sh = new JSONObject().put("oralShareId", s.newId()).put("userId", u.optInt("userId"))
                    .put("testCenterId", centre.optInt("testCenterId")).put("testCenterName", centre.optString("name"))
                    .put("part1", p1).put("part2", p2).put("part3", p3).put("room", r.num("room"))
                    .put("createTime", System.currentTimeMillis());
            s.shares.add(sh);
            return ok(shareView(sh));
        });
        route("/client/v2/isSharelike.go", null, r -> ok(null, "code",
                Store.get().shareLikes.contains(r.num("userId") + ":" + r.num("oralShareId")) ? 1 : 0));
        route("/client/v2/updateShareLike.go", null, r -> {
            Store s = Store.get();
            if (s.userById(r.num("userId")) == null) {
                return fail("请先登录");
            }
            if (share(r.num("oralShareId")) == null) {
                return fail("分享不存在");
            }
            if (!s.shareLikes.add(r.num("userId") + ":" + r.num("oralShareId"))) {
                return fail("已经点过赞了");
            }
            return ok(shareLikes(r.num("oralShareId")));
        });
        route("/client/v2/getLikeAndComment.go", null, r -> {
            int id = r.num("oralShareId");
            if (share(id) == null) {
                return fail("分享不存在");
            }
            return ok(new JSONObject().put("collectCount", 0).put("likeCount", shareLikes(id))
                    .put("commentCount", shareComments(id)));
        });
        route("/client/v2/getOralShareComments.go", null, r -> {
            JSONArray all = new JSONArray();
            for (JSONObject c : Store.get().shareComments) {
                if (c.optInt("oralShareId") == r.num("oralShareId")) {
                    all.put(commentView(c));
                }
            }
            return ok(page(all, r));
        });
        route("/client/v2/comment.go", null, r -> {
            Store s = Store.get();
            JSONObject u = s.authed(r);
            if (u == null) {
                return fail("用户验证失败");
            }
            if (share(r.num("oralShareId")) == null) {
                return fail("分享不存在");
            }
            return addComment(s.shareComments, u, r, "oralShareId", r.num("oralShareId"));
        });

        // ---- mock W
        route(MW, "getMWTopics", r -> {
            JSONArray all = new JSONArray();
            JSONArray t = Store.get().list("mockWTopics");
            for (int i = 0; i < t.length(); i++) {
                all.put(mwTopicView(t.optJSONObject(i)));
            }
            return ok(page(all, r));
        });
        route(MW, "getMWTopicInfo", r -> {
            JSONObject t = Store.get().find("mockWTopics", "mwTopicId", r.num("topicId"));
            return t == null ? fail("题目不存在") : ok(mwTopicView(t));
        });
        route(MW, "getMWDataList", r -> {
            JSONArray out = new JSONArray();
            JSONArray a = Store.get().list("mockWAnswers");
            for (int i = 0; i < a.length(); i++) {
                JSONObject o = a.optJSONObject(i);
                String base = "/files/mockw/answer_" + o.optInt("id") + "_";
                out.put(Store.copy(o).put("listeningAnswerTxt", base + "listening_answer.txt")
                        .put("readingAnswerTxt", base + "reading_answer.txt")
                        .put("writingAnswerTxt", base + "writing_answer.txt")
                        .put("readingAnalyseTxt", base + "reading_analyse_encrypt.txt"));
            }
            return ok(out);
        });
        route("/client/v2/mwRecord.go", "getMwRecord", r -> {
            JSONArray all = new JSONArray();
            for (JSONObject m : Store.get().mwRecords) {
                if (m.optInt("userId") == r.num("userId")) {
                    all.put(Store.copy(m));
                }
            }
            return ok(page(all, r));
        });

        // ---- study together (study abroad)
        route(ST, "query", MockApi::stQuery);
        route(ST, "getByFilter", r -> {
            JSONArray all = new JSONArray();
            for (JSONObject e : Store.get().studyTogether) {
                if (match(r, "toForeign", e, "toForeignCode") && match(r, "toCollege", e, "toCollegeCode")
                        && match(r, "departureCity", e, "departureCityCode")) {
                    all.put(stView(e, 0));
                }
            }
            return ok(page(all, r));
        });
        route(ST, "checkByUserId", r -> ok(null, "isHasAdd", stOf(r.num("userId")) == null ? 0 : 1));
        route(ST, "follow", r -> {
            Store s = Store.get();
            int userId = r.num("userId");
            if (s.userById(userId) == null) {
                return fail("请先登录");
            }
            JSONObject e = Store.first(s.studyTogether, "id", r.num("stId"));
            if (e == null) {
                return fail("信息不存在");
            }
            String key = userId + ":" + e.optInt("id");
            if (s.stFollows.remove(key)) {
                return ok(0);
            }
            s.stFollows.add(key);
            return ok(1);
        });
        route(ST, "save", r -> {
            Store s = Store.get();
            JSONObject u = s.userById(r.num("userId"));
            if (u == null) {
                return fail("请先登录");
            }
            if (stOf(u.optInt("userId")) != null) {
                return fail("您已经发布过了");
            }
            JSONObject e = new JSONObject().put("id", s.newId()).put("userId", u.optInt("userId"))
                    .put("createTime", Store.now());
            stFill(e, r);
            s.studyTogether.add(e);
            return ok(stView(e, u.optInt("userId")));
        });
        route(ST, "update", r -> {
            JSONObject e = Store.first(Store.get().studyTogether, "id", r.num("stId"));
            if (e == null) {
                return fail("信息不存在");
            }
            if (e.optInt("userId") != r.num("userId")) {
                return fail("只能修改自己的信息");
            }
            stFill(e, r);
            return ok(stView(e, r.num("userId")));
        });
    }

    // ------------------------------------------------------------------ exams

    private static Object uploadExam(StubServer.Req r) throws Exception {
        Store s = Store.get();
        JSONObject u = s.authed(r);
        if (u == null) {
            return fail("用户验证失败");
        }
        StubServer.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) {
            return fail("没有录音文件");
        }
        int topicId = r.num("topicId");
        JSONObject topic = s.find("mockOTopics", "topicId", topicId);
        String path = ServedFiles.keepUpload("exam_" + u.optInt("userId"), f);
        JSONObject e = new JSONObject().put("examId", s.newId()).put("userId", u.optInt("userId"))
                .put("type", r.num("type")).put("topicId", topicId)
                .put("topicName", topic == null ? "Full test" : topic.optString("topicName"))
                .put("records", r.str("records")).put("recordPath", path)
                .put("serverPath", topic == null ? "" : "/files/mocko/" + topic.optString("topicName") + ".zip")
                // Milliseconds: the record lists read it with Long.valueOf.
                .put("createTime", String.valueOf(System.currentTimeMillis()));
        s.exams.add(e);
        return ok(new JSONObject().put("examId", e.optInt("examId")).put("serverPath", path));
    }

    /** A photo of a written answer; UploadMockWExam reads {"result": 0, "entity": {"serverPath": ...}}. */
    private static Object uploadWritingPicture(StubServer.Req r) throws Exception {
        JSONObject u = Store.get().authed(r);
        StubServer.Upload f = r.files.get("file");
        if (u == null || f == null || f.bytes.length == 0) {
            return new JSONObject().put("result", 1);
        }
        String path = ServedFiles.keepUpload("mockw_" + u.optInt("userId") + "_" + r.num("topicId"), f);
        mwRecord(u.optInt("userId"), r.num("topicId")).put("serverPath", path).getJSONArray("_pictures").put(path);
        return new JSONObject().put("result", 0).put("entity", new JSONObject().put("serverPath", path));
    }

    /**
     * The user's record of a topic's answer sheet (listed by getMwRecord, in the fields GetMockWArticle
     * reads), made at its first picture; its picPath is the zip of its pictures.
     */
    private static JSONObject mwRecord(int userId, int topicId) throws Exception {
        Store s = Store.get();
        for (JSONObject m : s.mwRecords) {
            if (m.optInt("userId") == userId && m.optInt("mwTopicId") == topicId) {
                return m;
            }
        }
        JSONObject t = s.find("mockWTopics", "mwTopicId", topicId);
        int id = s.newId();
        JSONObject m = new JSONObject().put("mwRecordId", id).put("mwTopicId", topicId).put("userId", userId)
                .put("mwRecordName", t == null ? "上传答题纸" : t.optString("mwTopicName"))
                .put("summary", t == null ? "" : t.optString("summary"))
                .put("createTime", String.valueOf(System.currentTimeMillis()))
                .put("picPath", "/files/mockw/record_" + id + ".zip").put("_pictures", new JSONArray());
        s.mwRecords.add(m);
        return m;
    }

    private static JSONObject exam(int examId) {
        return Store.first(Store.get().exams, "examId", examId);
    }

    private static int likes(int examId) {
        return keysFor(Store.get().examLikes, examId);
    }

    /** How many "userId:id" keys of a set are for this id. */
    private static int keysFor(java.util.Set<String> keys, int id) {
        int n = 0;
        for (String k : keys) {
            n += k.endsWith(":" + id) ? 1 : 0;
        }
        return n;
    }

    /** Mean of the scores given to an exam, 0 when none. */
    private static double score(int examId) {
        int n = 0;
        double sum = 0;
        for (java.util.Map.Entry<String, Double> e : Store.get().examScores.entrySet()) {
            if (e.getKey().endsWith(":" + examId)) {
                n++;
                sum += e.getValue();
            }
        }
        return n == 0 ? 0 : sum / n;
    }

    private static JSONObject examView(JSONObject e) throws Exception {
        JSONObject u = Store.get().userById(e.optInt("userId"));
        return new JSONObject().put("examId", e.optInt("examId")).put("userId", e.optInt("userId"))
                .put("type", e.optInt("type")).put("topicId", e.optInt("topicId"))
                .put("serverPath", e.optString("serverPath")).put("recordPath", e.optString("recordPath"))
                .put("createTime", e.optString("createTime"))
                .put("nickname", u == null ? "" : u.optString("nickname"))
                .put("photo", u == null ? "" : u.optString("photo"))
                .put("birthday", u == null ? "" : u.optString("birthday"))
                .put("gender", u == null ? 0 : u.optInt("gender"))
                .put("likeCount", likes(e.optInt("examId")))
                .put("score", String.format(Locale.US, "%.1f", score(e.optInt("examId"))));
    }

    // ------------------------------------------------------------------ comments and shares

    private static Object addComment(List<JSONObject> into, JSONObject u, StubServer.Req r, String key, int id)
            throws Exception {
        String content = r.text("content");
        if (content.trim().isEmpty()) {
            return fail("评论内容不能为空");
        }
        JSONObject replied = r.num("beReplyUserId") == 0 ? null : Store.get().userById(r.num("beReplyUserId"));
        JSONObject c = new JSONObject().put("commentId", Store.get().newId()).put(key, id)
                .put("userId", u.optInt("userId")).put("content", content)
                .put("beReplyUserId", replied == null ? 0 : replied.optInt("userId"))
                .put("beReplyNickName", replied == null ? "" : replied.optString("nickname"))
                .put("createTime", Store.now());
        into.add(c);
        return ok(commentView(c));
    }

    private static JSONObject commentView(JSONObject c) throws Exception {
        JSONObject u = Store.get().userById(c.optInt("userId"));
        String photo = u == null ? "" : u.optString("photo");
        return Store.copy(c).put("nickname", u == null ? "" : u.optString("nickname"))
                .put("email", u == null ? "" : u.optString("email"))
                .put("photo", photo.isEmpty() ? "" : StubServer.full(photo));
    }

    private static JSONObject share(int id) {
        return Store.first(Store.get().shares, "oralShareId", id);
    }

    private static int shareLikes(int id) {
        return keysFor(Store.get().shareLikes, id);
    }

    private static int shareComments(int id) {
        int n = 0;
        for (JSONObject c : Store.get().shareComments) {
            n += c.optInt("oralShareId") == id ? 1 : 0;
        }
        return n;
    }

    private static JSONObject shareView(JSONObject sh) throws Exception {
        JSONObject u = Store.get().userById(sh.optInt("userId"));
        int id = sh.optInt("oralShareId");
        return Store.copy(sh).put("nickname", u == null ? "" : u.optString("nickname"))
                .put("photo", u == null ? "" : u.optString("photo"))
                .put("gender", u == null ? 0 : u.optInt("gender"))
                .put("likeCount", shareLikes(id)).put("commentCount", shareComments(id)).put("collectCount", 0);
    }

    private static JSONObject mwTopicView(JSONObject t) throws Exception {
        return Store.copy(t).put("serverPath", "/files/mockw/" + t.optInt("mwTopicId") + ".zip");
    }

    // ------------------------------------------------------------------ study together

    /** A user id sent either as the number or as the account email. */
    private static int userIdOf(String idOrEmail) {
        try {
            return Integer.parseInt(idOrEmail.trim());
        } catch (NumberFormatException e) {
            JSONObject u = Store.get().userByEmail(idOrEmail);
            return u == null ? 0 : u.optInt("userId");
        }
    }

    private static JSONObject stOf(int userId) {
        return Store.first(Store.get().studyTogether, "userId", userId);
    }

    /** type 0: everyone's entries; 1: the user's own; 2: the entries the user follows. */
    private static Object stQuery(StubServer.Req r) throws Exception {
        Store s = Store.get();
        int userId = userIdOf(r.str("userId"));
        int type = r.num("type");
        JSONArray all = new JSONArray();
        List<JSONObject> l = s.studyTogether;
        for (int i = l.size() - 1; i >= 0; i--) {
            JSONObject e = l.get(i);
            boolean mine = e.optInt("userId") == userId;
            boolean followed = s.stFollows.contains(userId + ":" + e.optInt("id"));
            if (type == 0 || (type == 1 && mine) || (type == 2 && followed)) {
                all.put(stView(e, userId));
            }
        }
        return ok(page(all, r));
    }

    private static boolean match(StubServer.Req r, String param, JSONObject e, String field) {
        String v = r.str(param).trim();
        return v.isEmpty() || "0".equals(v) || "-1".equals(v) || String.valueOf(e.optInt(field)).equals(v);
    }

    private static void stFill(JSONObject e, StubServer.Req r) throws Exception {
        e.put("toForeignCode", r.num("toForeign")).put("toCollegeCode", r.num("toCollege"))
                .put("discipline", r.str("discipline")).put("departureTime", r.str("departureTime"))
                .put("departureCityCode", r.num("departureCity")).put("fromCityCode", r.num("fromCity"))
                .put("fromCollegeCode", r.num("fromCollege"));
    }

    private static String name(String list, String codeField, int code, String nameField) {
        JSONObject o = Store.get().find(list, codeField, code);
        return o == null ? "" : o.optString(nameField);
    }

    private static JSONObject stView(JSONObject e, int viewerId) throws Exception {
        JSONObject u = Store.get().userById(e.optInt("userId"));
        return Store.copy(e)
                .put("avatar", u == null ? "" : u.optString("photo"))
                .put("nickname", u == null ? "" : u.optString("nickname"))
                .put("gender", u == null ? 0 : u.optInt("gender"))
                .put("email", u == null ? "" : u.optString("email"))
                .put("toForeignName", name("countries", "countryCode", e.optInt("toForeignCode"), "countryName"))
                .put("toCollegeName", name("colleges", "collegeCode", e.optInt("toCollegeCode"), "collegeName"))
                .put("departureCityName", name("cities", "cityCode", e.optInt("departureCityCode"), "cityName"))
                .put("fromCityName", name("cities", "cityCode", e.optInt("fromCityCode"), "cityName"))
                .put("fromCollegeName", name("colleges", "collegeCode", e.optInt("fromCollegeCode"), "collegeName"))
                .put("isFollow", Store.get().stFollows.contains(viewerId + ":" + e.optInt("id")) ? 1 : 0);
    }
}

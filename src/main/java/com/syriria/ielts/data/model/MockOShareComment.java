/*
 * Holds one comment on a shared oral recording: its ids, the text, the commenter's id, photo,
 * email and nickname, its time, and the nickname and id of the user it answers. Setters store
 * values unchanged after the no-argument constructor.
 */
package com.syriria.ielts.data.model;

import java.io.Serializable;

/**
 * 口语分享评论 实体类
 *
 * Parsed by GetMockOShareCommentList and GetMockOSquareCommentList. beReplyUserId is 0 when the
 * comment is not a reply.
 */
public class MockOShareComment implements Serializable {

    private int userId;

    private String photo;

    private int commentId;

    private int oralShareId;

    private String content;

    private String email;

    private String nickname;

    private String createTime;

    /**
     * Set alongside beReplyUserId. The class does not keep the two consistent, so recording a
     * reply means writing both.
     */
    private String beReplyNickName;

    /**
     * Since 0 is also the int default, an object whose setter was never called reads as a
     * non-reply.
     */
    private int beReplyUserId;

    public MockOShareComment() {
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setOralShareId(int oralShareId) {
        this.oralShareId = oralShareId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getBeReplyNickName() {
        return beReplyNickName;
    }

    public void setBeReplyNickName(String beReplyNickName) {
        this.beReplyNickName = beReplyNickName;
    }

    public int getBeReplyUserId() {
        return beReplyUserId;
    }

    public void setBeReplyUserId(int beReplyUserId) {
        this.beReplyUserId = beReplyUserId;
    }
}

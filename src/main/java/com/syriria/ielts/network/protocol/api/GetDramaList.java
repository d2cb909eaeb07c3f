/*
 * Parses a reply into a list of Drama objects, each with its nested list of DramaVocabLevel
 * entries. The class has only the String constructor, so it never sets an action URL itself. Cover
 * URLs are made absolute by prefixing AppConfig.CURRENT_ADDRESS. Every exception during parsing is
 * caught, so a bad reply leaves whatever entries the list held when the failure occurred.
 */
package com.syriria.ielts.network.protocol.api;

import com.melvetix.util.logger.LFLogger;
import com.syriria.ielts.data.AppConfig;
import com.syriria.ielts.data.model.Drama;
import com.syriria.ielts.data.model.DramaVocabLevel;
import com.syriria.ielts.network.protocol.base.BaseNetworkPacket;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 剧集列表
 */
public class GetDramaList extends BaseNetworkPacket {
    /**
     * Starts as an empty list, and the only reassignment is another new list, so getDramaList
     * never returns null.
     */
    private List<Drama> dramaList = new ArrayList<>();

    public GetDramaList(String jsonData) {
        super(jsonData);
        try {
            LFLogger.json(jsonData);
            JSONObject jsonObject = new JSONObject(jsonData);
            // If "result" is absent, optJSONObject yields null and this call throws
            // NullPointerException. The broad catch below handles it, and the list stays empty.
            JSONArray jsonArray = jsonObject.optJSONObject("result").optJSONArray("data");
            if (jsonArray != null && jsonArray.length() > 0) {
                // A fresh list is only created when "data" has entries; otherwise the initial
                // empty list is kept.
                dramaList = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultObj = jsonArray.optJSONObject(i);
                    Drama drama = new Drama();

                    drama.setDramaId(resultObj.optInt("dramaId"));
                    drama.setDramaCategoryId(resultObj.optInt("dramaCategory"));
                    drama.setDramaCount(resultObj.optInt("dramaCount"));
                    // The server path is appended to the configured address. If "dramaCoverUrl" is
                    // missing, optString returns "", so the cover URL is the bare address.
                    drama.setDramaCoverUrl(AppConfig.CURRENT_ADDRESS + resultObj.optString("dramaCoverUrl"));
                    drama.setDramaCnTitle(resultObj.optString("dramaCnTitle"));
                    drama.setDramaEnTitle(resultObj.optString("dramaEnTitle"));
                    drama.setDramaIsPublic(resultObj.optInt("isPublic"));
                    drama.setDramaPrice(resultObj.optInt("price"));
                    drama.setDramaCreateTime(resultObj.optString("createTime"));
                    drama.setDramaAllowance(resultObj.optInt("allowance"));
                    drama.setDramaLikeCount(resultObj.optInt("likeCount"));
                    drama.setDramaSort(resultObj.optInt("sort"));
                    drama.setDramaState(resultObj.optInt("state"));
                    drama.setHasBuy(resultObj.optInt("hasBuy"));

                    // Each drama always gets its own list, which is empty when
                    // "dramaVocabLevelList" is absent or empty.
                    List<DramaVocabLevel> dramaVocabLevelList = new ArrayList<>();
                    JSONArray ja = resultObj.optJSONArray("dramaVocabLevelList");
                    if (ja != null && ja.length() != 0) {
                        for (int j = 0; j < ja.length(); j++) {
                            JSONObject referVocab = ja.optJSONObject(j);
                            DramaVocabLevel dramaVocabLevel = new DramaVocabLevel();

                            dramaVocabLevel.setDramaLevelId(referVocab.optInt("dramaLevelId"));
                            dramaVocabLevel.setDramaId(referVocab.optInt("dramaId"));
                            dramaVocabLevel.setLevelTitle(referVocab.optString("levelTitle"));
                            dramaVocabLevel.setState(referVocab.optInt("state"));
                            // The price here is read with optLong, unlike the drama-level price
                            // above, which uses optInt; a missing value gives 0.
                            dramaVocabLevel.setPrice(referVocab.optLong("price"));
                            dramaVocabLevel.setAllowance(referVocab.optInt("allowance"));
                            dramaVocabLevel.setIsPublic(referVocab.optInt("isPublic"));
                            dramaVocabLevel.setSort(referVocab.optInt("sort"));
                            dramaVocabLevel.setType(referVocab.optInt("type"));
                            dramaVocabLevel.setHasBuy(referVocab.optInt("hasBuy"));
                            dramaVocabLevel.setCreateTime(referVocab.optString("createTime"));
                            dramaVocabLevel.setHasBuy(referVocab.optInt("hasBuy"));
                            dramaVocabLevelList.add(dramaVocabLevel);
                        }
                    }
                    // Set even when empty, so a drama's vocab-level list is never left unset by
                    // this parser.
                    drama.setDramaVocabLevelList(dramaVocabLevelList);

                    dramaList.add(drama);
                }
            }
        } catch (Exception ex) {
            // Both JSON errors and runtime errors from unexpected shapes land here and are only
            // printed. Dramas added before the failure remain in the list.
            ex.printStackTrace();
        }
    }

    public List<Drama> getDramaList() {
        // Returns the field itself rather than a copy.
        return dramaList;
    }
}

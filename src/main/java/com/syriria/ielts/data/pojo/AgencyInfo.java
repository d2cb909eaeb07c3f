package com.syriria.ielts.data.pojo;

import com.syriria.ielts.data.model.UserInfo;

/**
 * 机构列表的一行
 *
 * Built by ReferAgencyPresenter.mapToList: type 0 is a city header that carries agencyCity,
 * type 1 is an agency row that carries agency.
 */
public class AgencyInfo {

    /**
     * 0 means city header and uses agencyCity; 1 means agency row and uses agency. Nothing here
     * stops both fields being set.
     */
    private int type;

    private String agencyCity;

    private UserInfo agency;

    public AgencyInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAgencyCity() {
        return agencyCity;
    }

    public void setAgencyCity(String agencyCity) {
        this.agencyCity = agencyCity;
    }

    public UserInfo getAgency() {
        return agency;
    }

    public void setAgency(UserInfo agency) {
        this.agency = agency;
    }
}

/*
 * The response to UserService's login and register calls: the BaseResp status plus a data object
 * with the session token, alias, head picture, user id, and the default community, room and
 * organisation.
 */
package com.belvabex.user.entity;

import cn.com.uama.retrofitmanager.bean.BaseResp;

public class LoginResp extends BaseResp {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String token;
        public String alias;
        private String headPicName;
        private String userId;
        private String defCommunityId;
        private String defRoomId;
        /**
         * The default organisation id sits one level down, inside this nested object.
         */
        private DefOrgInfo defOrgInfo;

        public String getToken() {
            return token;
        }

        public String getAlias() {
            return alias;
        }

        public String getHeadPicName() {
            return headPicName;
        }

        public String getUserId() {
            return userId;
        }

        public String getDefCommunityId() {
            return defCommunityId;
        }

        public String getDefRoomId() {
            return defRoomId;
        }

        public DefOrgInfo getDefOrgInfo() {
            return defOrgInfo;
        }
    }

    public static class DefOrgInfo {
        private String orgId;

        public String getOrgId() {
            return orgId;
        }
    }
}

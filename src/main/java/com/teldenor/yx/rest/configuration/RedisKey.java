/*
 * Builds colon-separated Redis key names from a fixed prefix and two caller values, e.g.
 * getWeChatSessionKey("app1", "u9") gives "wx:session:app1:u9"; a null argument appears as the
 * text "null".
 */
package com.teldenor.yx.rest.configuration;

public class RedisKey {
    public static String getWeChatSessionKey(String miniProgramAppId, String openId) {
        return "wx:session:" + miniProgramAppId + ":" + openId;
    }

    public static String getWeChatSceneKey(String miniProgramAppId, String shortScene) {
        return "wx:scene:" + miniProgramAppId + ":" + shortScene;
    }

    public static String getWeChatShareCodeKey(String userId, String shortScene) {
        return "wx:share-code:" + userId + ":" + shortScene;
    }
}

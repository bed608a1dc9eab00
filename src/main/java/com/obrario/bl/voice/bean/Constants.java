/*
 * Defines the integer command codes used by the socket messages, grouped by range: 1xxx server
 * login replies, 2xxx client login and close requests, 3xxx server meeting messages and 4xxx
 * client meeting messages, with 401 for a repeated login.
 */
package com.obrario.bl.voice.bean;

public class Constants {

    /**
     * 登录的常量
     */
    public static final int client_login_repeat = 401;//重复登录
    public static final int client_account = 2001;//客户端账号注册
    public static final int server_account = 1001;//用户注册成功
    public static final int server_authcode = 1002;//账号认证成功
    public static final int server_stop = 1003;
    public static final int server_account_stop = 1004;//服务器发来关闭指令

    public static final int client_start = 2002;//客户端请求认证
    public static final int client_authcode = 2003;//客户端请求生成二维码
    public static final int client_close = 2006;

    /**
     * ws关闭的常量
     */
    public static final int client_wait = 2004;
    /**
     * client_stop (2005) sits between client_wait (2004) and client_close (2006).
     */
    public static final int client_stop = 2005;//客户端请求关闭


    /**
     * 登录会议   企业
     */
    public static final int client_meeting_start = 4001;//登录会议
    public static final int client_meeting_stop = 4002;//退出会议
    public static final int client_meeting_close = 4003;//离会
    public static final int client_enterprise_message = 4004;
    /**
     * 4005 is skipped, so user messages use 4006, mirroring 3006 on the server side.
     */
    public static final int client_user_message = 4006;
    public static final int client_meeting_audio = 4007;//点击开关音频
    public static final int client_meeting_video = 4008;//点击开关视频
    public static final int client_host_droped_line = 4009;//主讲人掉线通知

    /**
     * 服务端会议消息
     */
    public static final int server_meeting_start = 3001;
    public static final int server_meeting_stop = 3002;
    public static final int server_meeting_close = 3003;
    public static final int server_enterprise_message = 3004;
    /**
     * 3005 has no constant, matching the gap at 4005 on the client side.
     */
    public static final int server_user_message = 3006;
}

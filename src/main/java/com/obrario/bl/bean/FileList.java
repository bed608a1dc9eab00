package com.obrario.bl.bean;

/**
 * One file attached to a meeting, as listed to users. Every field, size and times included, is
 * kept as a string, so callers must parse numbers or dates themselves.
 */
public class FileList {
    public String userName;
    /**
     * Size arrives as text; convert before comparing or summing, since string order puts "10"
     * before "9".
     */
    public String file_size;
    public String meeting_number;
    public String create_time;
    /**
     * file_new_name sits beside file_name as a second name for the same file, so the two must not
     * be assumed equal.
     */
    public String file_new_name;
    public String meeting_nick_name;
    public String update_time;
    /**
     * Address of the file content; the rest of the record only describes it.
     */
    public String file_url;
    public String uuid;
    /**
     * user_uuid identifies the uploader, uuid identifies this file record.
     */
    public String user_uuid;
    public String file_name;
    public String file_suffix_name;

    public String getUserName ( ) {
        return userName;
    }

    public String getFile_size ( ) {
        return file_size;
    }

    public String getMeeting_number ( ) {
        return meeting_number;
    }

    public String getCreate_time ( ) {
        return create_time;
    }

    public String getFile_new_name ( ) {
        return file_new_name;
    }

    public String getMeeting_nick_name ( ) {
        return meeting_nick_name;
    }

    public String getUpdate_time ( ) {
        return update_time;
    }

    public String getFile_url ( ) {
        return file_url;
    }

    public String getUuid ( ) {
        return uuid;
    }

    public String getUser_uuid ( ) {
        return user_uuid;
    }

    public String getFile_name ( ) {
        return file_name;
    }

    public String getFile_suffix_name ( ) {
        return file_suffix_name;
    }

    public void setUserName( String userName ) {
        this.userName = userName;
    }

    public void setFile_size( String file_size ) {
        this.file_size = file_size;
    }

    public void setMeeting_number( String meeting_number ) {
        this.meeting_number = meeting_number;
    }

    public void setCreate_time( String create_time ) {
        this.create_time = create_time;
    }

    public void setFile_new_name( String file_new_name ) {
        this.file_new_name = file_new_name;
    }

    public void setMeeting_nick_name( String meeting_nick_name ) {
        this.meeting_nick_name = meeting_nick_name;
    }

    public void setUpdate_time( String update_time ) {
        this.update_time = update_time;
    }

    public void setFile_url( String file_url ) {
        this.file_url = file_url;
    }

    public void setUuid( String uuid ) {
        this.uuid = uuid;
    }

    public void setUser_uuid( String user_uuid ) {
        this.user_uuid = user_uuid;
    }

    public void setFile_name( String file_name ) {
        this.file_name = file_name;
    }

    public void setFile_suffix_name( String file_suffix_name ) {
        this.file_suffix_name = file_suffix_name;
    }
}

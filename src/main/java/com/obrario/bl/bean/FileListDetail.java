package com.obrario.bl.bean;

/**
 * A page of meeting files plus an int code for the current user's rights over them.
 */
public class FileListDetail {
    public int fileAuthority;
    public PageBean<FileList> fileList;

    public int getFileAuthority ( ) {
        return fileAuthority;
    }

    public PageBean<FileList> getFileList ( ) {
        return fileList;
    }

    public void setFileAuthority( int fileAuthority ) {
        this.fileAuthority = fileAuthority;
    }

    public void setFileList( PageBean<FileList> fileList ) {
        this.fileList = fileList;
    }
}

/*
 * Mutable bean for a save request's file name and content bytes, which fastjson fills through the
 * setters when it parses JSON.
 */
package kd.fi.fgptas.business.report.dto;

public class WpsSaveFileInput {
    private String fileName;
    private byte[] fileData;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public byte[] getFileData() {
        return fileData;
    }

    public void setFileData(byte[] fileData) {
        this.fileData = fileData;
    }
}

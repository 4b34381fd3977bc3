/*
 * Holds one annotation over a field's text: the owning field by idField, a span given as a start
 * offset and a length, a stabilo flag and the note text. LnsField.getAnnotations loads these by
 * the field's id, and nothing here checks the span against the text.
 */
package com.alsadex.models;

/**
 * Entity mapped to table MV_LNS_ANNOTATION_NOTE: a note or highlight over a span of a field's text.
 */
public class MvLnsAnnotationNote {

    private Long id;
    private Long idField;
    /**
     * With offsetStart 10 and length 5, the span starts at 10 and ends before 15.
     */
    private int offsetStart;
    private int length;
    /**
     * Boxed, so null is possible besides true and false.
     */
    private Boolean stabilo;
    private String note;

    public MvLnsAnnotationNote(Long id, Long idField, int offsetStart, int length, Boolean stabilo,
            String note) {
        this.id = id;
        this.idField = idField;
        this.offsetStart = offsetStart;
        this.length = length;
        this.stabilo = stabilo;
        this.note = note;
    }

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public Long getIdField() { return idField; }
    public void setIdField(Long idField) { this.idField = idField; }
    public int getOffsetStart() { return offsetStart; }
    public void setOffsetStart(int offsetStart) { this.offsetStart = offsetStart; }
    public int getLength() { return length; }
    public void setLength(int length) { this.length = length; }
    public Boolean getStabilo() { return stabilo; }
    public void setStabilo(Boolean stabilo) { this.stabilo = stabilo; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }

}

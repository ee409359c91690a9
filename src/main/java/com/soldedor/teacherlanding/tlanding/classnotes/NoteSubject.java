/*
 * Plain holder for the text of one note card: notes count, chapters count and subject name. All
 * three are kept as Strings, so ClassNotesAdapter passes them straight to setText.
 */
package com.soldedor.teacherlanding.tlanding.classnotes;

public class NoteSubject {
    String notesCount;
    String chaptersCount;
    String subjectName;

    /**
     * The empty constructor leaves all three fields null.
     */
    public NoteSubject() {
    }

    public NoteSubject(String notesCount, String chaptersCount, String subjectName) {
        this.notesCount = notesCount;
        this.chaptersCount = chaptersCount;
        this.subjectName = subjectName;
    }

    public String getNotesCount() {
        return notesCount;
    }

    public String getChaptersCount() {
        return chaptersCount;
    }

    public String getSubjectName() {
        return subjectName;
    }
}

/*
 * Describes a committee department: a display name, a tagline, an int image resource id and three
 * arrays of member names. Jackson can fill departmentId, name and the image id from the keys
 * departmentId, name and image, and ignores unknown keys. loadData instead builds a fixed list of
 * fourteen entries in code. It never sets departmentId, so that field is null on every loaded
 * entry. Readers must expect null arrays: the three President entries set only arrPresident, while
 * the rest set tagline, arrVCs and arrHODs but not arrPresident.
 */
package com.dravilin.model;

import com.dravilin.R;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Department {

    /**
     * The JSON value under "image" is bound to this int field.
     */
    @JsonProperty("image")
    private int imgResId;

    @JsonProperty("departmentId")
    private String departmentId;

    @JsonProperty("name")
    private String name;

    /**
     * Null on the President entries built by loadData, which set no tagline.
     */
    private String tagline;

    /**
     * Null on every non-President entry built by loadData.
     */
    private String[] arrPresident;

    public String getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public int getImgResId() {
        return imgResId;
    }

    public void setImgResId(int imgResId) {
        this.imgResId = imgResId;
    }

    public String[] getArrPresident() {
        return arrPresident;
    }

    public void setArrPresident(String[] arrPresident) {
        this.arrPresident = arrPresident;
    }

    public String[] getArrVCs() {
        return arrVCs;
    }

    public void setArrVCs(String[] arrVCs) {
        this.arrVCs = arrVCs;
    }

    public String[] getArrHODs() {
        return arrHODs;
    }

    public void setArrHODs(String[] arrHODs) {
        this.arrHODs = arrHODs;
    }

    /**
     * Declared among the accessors. It is null on the President entries from loadData, as arrHODs
     * is.
     */
    private String[] arrVCs;

    public static final String PRIVATE = "private";

    private String[] arrHODs;

    /**
     * Builds a new list on each call, so a caller can change it without affecting later calls.
     * Order is fixed: three President entries first, then eleven departments. For example, index 3
     * is Social Media and index 13 is Operations In Charge.
     */
    public static ArrayList<Department> loadData() {

        ArrayList<Department> arr = new ArrayList<>();

        // One variable is reused, but each entry is a fresh Department, so the fourteen elements
        // are distinct objects. Re-adding a single object would make every element show the last
        // values set.
        Department department = new Department();
        department.setImgResId(R.drawable.photo_dept_president_1);
        department.setName("President");
        department.setArrPresident(new String[] {"Alice Abbott"});
        arr.add(department);

        // Each President entry has its own image and a one-element arrPresident, and no tagline.
        department = new Department();
        department.setImgResId(R.drawable.photo_dept_president_2);
        department.setName("President");
        department.setArrPresident(new String[] {"Bruno Brennan"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_president_3);
        department.setName("President");
        department.setArrPresident(new String[] {"Clara Carver"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_social_media);
        department.setName("Social Media");
        // From this entry on, each department has a tagline. Its \n sequences are line breaks
        // inside the string.
        department.setTagline("We are responsible for popularising the festival before it starts, when it's going on and after it is over \nWe are well equipped and informed and we communicate digitally to put our festival in the limelight. We are the social media department of Tsunami. ");
        // Five VC names here and three HOD names below. Array lengths differ from department to
        // department, so consumers cannot assume fixed counts.
        department.setArrVCs(new String[] {"Derek Dalton",
                "Elena Ellis",
                "Felix Fischer",
                "Greta Garner",
                "Hugo Hale"});
        department.setArrHODs(new String[] {"Iris Irwin",
                "Jonas Jensen",
                "Karla Keller"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_it1);
        department.setName("IT");
        department.setTagline("Camera, Photographs! We are a bunch of tech savvy people who want the festival to be ingrained in everyone's minds and hearts.\nWe are the IT Department, the Gizmo Geeks of Tsunami.");
        // IT has three VCs and a single HOD, the shortest HOD array in this data.
        department.setArrVCs(new String[] {"Leon Lowell",
                "Mira Marsh",
                "Nils Novak"});
        department.setArrHODs(new String[] {"Olga Olsen"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_admin);
        department.setName("Administration");
        department.setTagline("We are the wizards of Tsunami and at their disposal. We know the markets of Mumbai at our finger tips. We're constantly on our toes and on the run, we are the Administration Department.");
        // Administration lists four VCs and four HODs, the only department here with equal counts.
        department.setArrVCs(new String[] {"Paul Porter",
                "Quinn Quigley",
                "Rosa Reyes",
                "Sven Stone"});
        department.setArrHODs(new String[] {"Tara Tanner",
                "Ugo Upton",
                "Vera Vance",
                "Walt Wexler"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_creatives);
        department.setName("Creatives");
        department.setTagline("We have wild minds, disciplined eyes and a unique style.\nWe make our college look aesthetic and radiate positivity with the bright colours in our palette. We are the creatives department.");
        department.setArrVCs(new String[] {"Xena Young",
                "Yves Zeller",
                "Zora Abbott",
                "Alice Brennan",
                "Bruno Carver"});
        // Eight HOD names, the longest HOD array among these entries.
        department.setArrHODs(new String[] {"Clara Dalton",
                "Derek Ellis",
                "Elena Fischer",
                "Felix Garner",
                "Greta Hale",
                "Hugo Irwin",
                "Iris Jensen",
                "Jonas Keller"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_marketing);
        department.setName("Marketing");
        department.setTagline("Money talks, money walks and even dances if  needed . A resplendent festival like Tsunami needs money as it's main source and our marketing department not only brings in the money, but also romanticizes the festival to another level.");
        // Marketing has six VCs and four HODs.
        department.setArrVCs(new String[] {"Karla Lowell",
                "Leon Marsh",
                "Mira Novak",
                "Nils Olsen",
                "Olga Porter",
                "Paul Quigley"});
        department.setArrHODs(new String[] {"Quinn Reyes",
                "Rosa Stone",
                "Sven Tanner",
                "Tara Upton"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_hospi);
        department.setName("Hospitality");
        // The tagline contains an escaped double quote, stored as a literal character in the
        // string.
        department.setTagline("People will forget what you said, people will forget what you did, but people will never forget how you made them feel.\" This is exactly what our Hospitality Department does, they make colleges feel special and at home.");
        department.setArrVCs(new String[] {"Ugo Vance",
                "Vera Wexler",
                "Walt Young",
                "Xena Zeller"});
        department.setArrHODs(new String[] {"Yves Abbott",
                "Zora Brennan",
                "Alice Carver",
                "Bruno Dalton",
                "Clara Ellis"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_hr);
        department.setName("Human Resources");
        department.setTagline("We move, stack and pack.\nThe logistics of the entire festival rests on our backs.\nWe believe in right things, right place and right time because we are the Human Resource department.");
        // Eight VC names, the longest VC array in the data. With six HODs, this department lists
        // fourteen people.
        department.setArrVCs(new String[] {"Derek Fischer",
                "Elena Garner",
                "Felix Hale",
                "Greta Irwin",
                "Hugo Jensen",
                "Iris Keller",
                "Jonas Lowell",
                "Karla Marsh"});
        department.setArrHODs(new String[] {"Leon Novak",
                "Mira Olsen",
                "Nils Porter",
                "Olga Quigley",
                "Paul Reyes",
                "Quinn Stone"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_security);
        department.setName("Security");
        department.setTagline("Mitochondria is the powerhouse of the cell and we are the powerhouse of Tsunami. We maintain the crowd flow and control the festival in such a manner that it runs smoothly. We are the Security Department.");
        department.setArrVCs(new String[] {"Rosa Tanner",
                "Sven Upton",
                "Tara Vance"});
        // The second HOD name here also appears among the Human Resources VCs. Names are plain
        // strings, and nothing removes repeats across departments.
        department.setArrHODs(new String[] {"Ugo Wexler",
                "Hugo Jensen"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_pr);
        department.setName("Public Relations");
        department.setTagline("We bring the 'wow' factor, the 'glam' factor and the 'it' factor which makes Tsunami what it is. We, the Public Relations Department promote our festival and let the world know, that we have arrived.");
        department.setArrVCs(new String[] {"Vera Young",
                "Walt Zeller",
                "Xena Abbott",
                "Yves Brennan",
                "Zora Carver"});
        // Public Relations has five VCs and seven HODs.
        department.setArrHODs(new String[] {"Alice Dalton",
                "Bruno Ellis",
                "Clara Fischer",
                "Derek Garner",
                "Elena Hale",
                "Felix Irwin",
                "Greta Jensen"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_events);
        department.setName("Events");
        // Its five \n sequences split the tagline into six lines.
        department.setTagline("We don't talk, we act!\nWe don't say, we show!\nWe don't promise, we just prove...\nEver ready on our feet with the whole crew,\nWords don't suffice for the work we do.\nWe are none other than the Events Department.");
        department.setArrVCs(new String[] {"Hugo Keller",
                "Iris Lowell",
                "Jonas Marsh"});
        department.setArrHODs(new String[] {"Karla Novak",
                "Leon Olsen",
                "Mira Porter",
                "Nils Quigley",
                "Olga Reyes",
                "Paul Stone"});
        arr.add(department);

        department = new Department();
        department.setImgResId(R.drawable.photo_dept_oic);
        department.setName("Operations In Charge");
        department.setTagline("We invest our time in Pre-events which have social causes and make sure our entire committee invests their heart and time in making these events a grand success .Tsunami begins with us since we announce it's arrival.\nWe engage, we enlighten, we execute, we run the show.We are the Operations in Charge Department.");
        // The last entry added has six VCs and seven HODs, so it sits at index 13.
        department.setArrVCs(new String[] {"Quinn Tanner",
                "Rosa Upton",
                "Sven Vance",
                "Tara Wexler",
                "Ugo Young",
                "Vera Zeller"});
        department.setArrHODs(new String[] {"Walt Abbott",
                "Xena Brennan",
                "Yves Carver",
                "Zora Dalton",
                "Alice Ellis",
                "Bruno Fischer",
                "Clara Garner"});
        arr.add(department);

        // The caller receives the only reference to this list.
        return arr;

    }

}

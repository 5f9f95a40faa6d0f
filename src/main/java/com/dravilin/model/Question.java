/*
 * Holds one quiz item: an id, the question text, a clue and the expected answer. Jackson can fill
 * it from JSON, with the id read from the treasure_id key and unknown keys ignored. loadDummyData
 * instead builds a fixed list of twenty items in code. Their ids run from "1" to "20" as strings
 * and appear in that order, so a caller can use either position or id to step through them.
 */
package com.dravilin.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonIgnoreProperties;
import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Unknown JSON keys are ignored when reading, so extra fields in a payload do not break parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Question implements Serializable {

    /**
     * The id is kept as a String, both from JSON and in loadDummyData, so sorting or comparing ids
     * is textual unless a caller parses them; for example "10" sorts before "2" as text.
     */
    @JsonProperty("treasure_id")
    private String questionId;

    @JsonProperty("question")
    private String question;

    @JsonProperty("clue")
    private String clue;

    /**
     * The expected answer is stored exactly as written, with no change to case or whitespace in
     * this class; the built-in answers mix lower-case and capitalised forms, so any matching has
     * to decide how to treat case.
     */
    @JsonProperty("answer")
    private String answer;

    /**
     * No-argument constructor used by Jackson and by loadDummyData; all four fields stay null
     * until set.
     */
    public Question() {
    }

    /**
     * The getters and setters below store and return values without validating them, so null or
     * empty text passes through unchanged.
     */
    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getClue() {
        return clue;
    }

    public void setClue(String clue) {
        this.clue = clue;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Builds a new list on each call, so changes a caller makes do not carry over to the next
     * call. A fresh object is created before each entry's setters run; reusing one object would
     * leave every slot holding the last entry's values.
     */
    public static ArrayList<Question> loadDummyData() {
        ArrayList<Question> arrProfileBlogs = new ArrayList<Question>();

        Question dummyQuestion = new Question();
        // Every entry follows the same order of calls: id, question text, clue, then answer, and
        // then the item is added to the list.
        dummyQuestion.setQuestionId("1");
        dummyQuestion.setQuestion("I have blades but I’m not grass I’m sometimes an apache but I’m not a native american. I can fly but i dont have wings");
        dummyQuestion.setClue("The life of a poor person is cheaper than a rich person's car.");
        dummyQuestion.setAnswer("jolly llb");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("2");
        dummyQuestion.setQuestion("The go to weapon for science fiction heroes.");
        dummyQuestion.setClue("The film in which Salman Khan debuts as a singer.");
        dummyQuestion.setAnswer("hero");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("3");
        dummyQuestion.setQuestion("What do you get when you fuse the name of the greatest boxer of all time and the nickname of the only alive bollywood actor who has a biopic on himself.");
        dummyQuestion.setClue("Paani, Paani, Paani");
        dummyQuestion.setAnswer("bhool bhulaiyaa");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("4");
        // The \n sequences are real line breaks inside the question text, so a view showing it
        // gets several lines; the space before one \n is kept as typed.
        dummyQuestion.setQuestion("I’m sunny singh\nI’m deven shah\nI’m also iqbal khan \nBut finally who am i?");
        dummyQuestion.setClue("Salt Bastard");
        dummyQuestion.setAnswer("Namak Haram");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("5");
        // Runs of spaces inside this text are kept verbatim in the stored string, so the spacing
        // shown to the user is exactly what is written here.
        dummyQuestion.setQuestion("Bruce lee.      keyboard.      door\nPic of dragon. Takes you to the next clue. Application of this");
        dummyQuestion.setClue("An angel with three babies");
        dummyQuestion.setAnswer("Heyy Baby");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("6");
        dummyQuestion.setQuestion("This is a very random paragraph, we hope you will enjoy reading it. Like share and comment on our facebook though.");
        dummyQuestion.setClue("Rats and Meow");
        dummyQuestion.setAnswer("Jaane tu ya Jaane na");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("7");
        dummyQuestion.setQuestion("The leaning tower of Pisa and the planet Uranus both have one thing in common, they both .........");
        dummyQuestion.setClue("Unknown-Male, Female");
        dummyQuestion.setAnswer("Anjaana Anjaani");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("8");
        dummyQuestion.setQuestion("These people asked if we were humans or just dancers.");
        dummyQuestion.setClue("Black Feet");
        dummyQuestion.setAnswer("Kalicharan");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("9");
        // This text ends with a trailing space after its last line, which the stored value keeps.
        dummyQuestion.setQuestion("I’m a natural phenomenon \nBut I don’t come from the sky \nI create the same havoc \nBut my tricks are different ");
        // The double space inside this clue is part of the stored value; nothing in this class
        // collapses whitespace.
        dummyQuestion.setClue("Raghuvandas Gowardhandas  Vakawle");
        dummyQuestion.setAnswer("all the best");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("10");
        // The question text ends with a trailing space that the stored value keeps.
        dummyQuestion.setQuestion("Make sure the post office is closed because embarrassment is a letter nobody likes to receive. ");
        dummyQuestion.setClue("Say there is love");
        dummyQuestion.setAnswer("Kaho na Pyaar hai");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("11");
        dummyQuestion.setQuestion("Premature collusions of gaseous bodies taking place vertically above our heads which will lead to this ride");
        dummyQuestion.setClue("The first bollywood movie to incorporate a side story with cartoons.");
        dummyQuestion.setAnswer("Hum Tum");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("12");
        dummyQuestion.setQuestion("You have changed so we have changed.");
        dummyQuestion.setClue("Itna bada sirf ek aadmi ho sakta hai, George Bush.");
        dummyQuestion.setAnswer("welcome");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("13");
        dummyQuestion.setQuestion("I’m in Bandra and used to be royal.");
        dummyQuestion.setClue("Tax");
        dummyQuestion.setAnswer("Lagaan");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("14");
        dummyQuestion.setQuestion("Arjun Kapoor claims to never have dated Sonakshi Sinha. He claims to be a fan of Salman Khan in the same sentence he claims to be a?");
        dummyQuestion.setClue("Combustion/ CH + O2 = CO2 + H2O");
        dummyQuestion.setAnswer("Agni");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("15");
        dummyQuestion.setQuestion("Smoothest to the tyres \nUsually the longest to ride\nYou can only go 100 \nOr the govt will not provide");
        dummyQuestion.setClue("KAY EYE SEE KAY");
        dummyQuestion.setAnswer("kick");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("16");
        dummyQuestion.setQuestion("You might see it in the sky\nBut it is not the moon \nIt is what would make you wet\nBut has a beautiful ending");
        dummyQuestion.setClue("Alpha Bravo Charlie Delta Tango Whiskey Oscar.");
        // Answers are not limited to letters; this one includes a digit, so any comparison has to
        // accept digits too.
        dummyQuestion.setAnswer("ABCD2");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("17");
        dummyQuestion.setQuestion("Rihanna is amazing\nRihanna is well accomplished\nRihanna has an amazing social life\nBut who are her imaginary friends");
        dummyQuestion.setClue("Answer lies in the Precedent SBJE");
        dummyQuestion.setAnswer("Raid");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("18");
        dummyQuestion.setQuestion("Polynesian dance form accompanied by chanting");
        dummyQuestion.setClue("Movie related to second day of Tsunami, with Ranbir as it's lead.");
        dummyQuestion.setAnswer("Raajneeti");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("19");
        dummyQuestion.setQuestion("It is a synonym of a word that is blue and fits wherever you put it");
        dummyQuestion.setClue("Sulphur Argon Potassium Argon.");
        dummyQuestion.setAnswer("Sarkar");
        arrProfileBlogs.add(dummyQuestion);

        dummyQuestion = new Question();
        dummyQuestion.setQuestionId("20");
        dummyQuestion.setQuestion("Appearing absurdly out of place or unlikely");
        // The clue is stored as plain text with its number groups and separators exactly as
        // written; nothing in this class reads or splits it.
        dummyQuestion.setClue("400017 ll 400056 ll 400099 ll 400034 ll 400064 || 400010");
        dummyQuestion.setAnswer("dishoom");
        arrProfileBlogs.add(dummyQuestion);

        // The returned list holds twenty items, each with an id equal to its index plus one: index
        // 0 has id "1" and index 19 has id "20".
        return arrProfileBlogs;
    }
}

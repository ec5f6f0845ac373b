/*
 * Describes a single poll as received in JSON: its id, question, start and end dates, behaviour
 * flags, answer options, three counters and an archive flag. Gson fills each field from its
 * @SerializedName key, and the accessors are plain reads and writes. Because the class implements
 * Serializable, an instance can be passed whole through Java serialization.
 */
package com.lorlavan.coremodule.ResponseModel.PollsList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LivePoll  implements Serializable {

@SerializedName("pollId")
@Expose
private Integer pollId;
@SerializedName("question")
@Expose
private String question;
/**
 * The dates stay raw strings; nothing here parses them or checks that the start comes before the
 * end, so any format rule belongs to the code that reads them.
 */
@SerializedName("startDate")
@Expose
private String startDate;
@SerializedName("endDate")
@Expose
private String endDate;
@SerializedName("allowMultipleChoices")
@Expose
private Boolean allowMultipleChoices;
@SerializedName("enableSummary")
@Expose
private Boolean enableSummary;
@SerializedName("enableSharing")
@Expose
private Boolean enableSharing;
@SerializedName("enableNotification")
@Expose
private Boolean enableNotification;
/**
 * Java serialization of a LivePoll also writes this list, so it succeeds only if the list and each
 * Option in it are serializable. A null list, which is the default when the key is missing,
 * serializes without error.
 */
@SerializedName("options")
@Expose
private List<Option> options = null;

/**
 * These counters are separate boxed values taken from the reply. Nothing here recomputes them from
 * the options list or keeps them in step when the options change.
 */
@SerializedName("endsIn")
@Expose
private Integer endsIn;
@SerializedName("totalPoll")
@Expose
private Integer totalPoll;

@SerializedName("optCount")
@Expose
private Integer optCount;

    @SerializedName("isArchived")
    @Expose
    private Boolean isArchived;

    public Integer getPollId() {
        return pollId;
    }

    public void setPollId(Integer pollId) {
        this.pollId = pollId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public Boolean getAllowMultipleChoices() {
        return allowMultipleChoices;
    }

    public void setAllowMultipleChoices(Boolean allowMultipleChoices) {
        this.allowMultipleChoices = allowMultipleChoices;
    }

    public Boolean getEnableSummary() {
        return enableSummary;
    }

    public void setEnableSummary(Boolean enableSummary) {
        this.enableSummary = enableSummary;
    }

    public Boolean getEnableSharing() {
        return enableSharing;
    }

    public void setEnableSharing(Boolean enableSharing) {
        this.enableSharing = enableSharing;
    }

    public Boolean getEnableNotification() {
        return enableNotification;
    }

    public void setEnableNotification(Boolean enableNotification) {
        this.enableNotification = enableNotification;
    }

    public List<Option> getOptions() {
        return options;
    }

    /**
     * Stores the caller's list reference as it is, so later changes to that list show through
     * getOptions.
     */
    public void setOptions(List<Option> options) {
        this.options = options;
    }

    public Integer getOptCount() {
        return optCount;
    }

    public void setOptCount(Integer optCount) {
        this.optCount = optCount;
    }

    public Integer getEndsIn() {
        return endsIn;
    }

    public void setEndsIn(Integer endsIn) {
        this.endsIn = endsIn;
    }

    public Integer getTotalPoll() {
        return totalPoll;
    }

    public void setTotalPoll(Integer totalPoll) {
        this.totalPoll = totalPoll;
    }

    public Boolean getIsArchived() {
        return isArchived;
    }

    public void setIsArchived(Boolean isArchived) {
        this.isArchived = isArchived;
    }

}

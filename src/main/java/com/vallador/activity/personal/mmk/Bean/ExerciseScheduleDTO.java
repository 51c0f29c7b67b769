/*
 * Carries one training session record on top of MessageDTO: begin and end times as strings, actual
 * duration and contraction count, mode, training days and sequence.
 */
package com.vallador.activity.personal.mmk.Bean;

public class ExerciseScheduleDTO extends MessageDTO
{
    /**
     * 结束时间
     */
    private String end;

    /**
     * 训练时长
     */
    private Integer actualTime;

    /**
     * 开始时间
     */
    private String begin;

    /**
     * 收缩次数
     */
    private Integer actualCount;

    /**
     * 训练模式
     */
    private String mode;

    /**
     * 训练天数
     */
    private Integer days;

    /**
     * 时序
     */
    private Integer seq;

    public String getEnd()
    {
        return this.end;
    }

    public void setEnd(String end)
    {
        this.end = end;
    }

    /**
     * The counters are Integer wrappers, so an unset value stays null rather than 0, and unboxing
     * it into an int throws NullPointerException.
     */
    public Integer getActualTime()
    {
        return this.actualTime;
    }

    public void setActualTime(Integer actualTime)
    {
        this.actualTime = actualTime;
    }

    /**
     * begin and end are stored exactly as given; nothing here parses them or checks that begin
     * comes before end.
     */
    public String getBegin()
    {
        return this.begin;
    }

    public void setBegin(String begin)
    {
        this.begin = begin;
    }

    public Integer getActualCount()
    {
        return this.actualCount;
    }

    public void setActualCount(Integer actualCount)
    {
        this.actualCount = actualCount;
    }

    public String getMode()
    {
        return this.mode;
    }

    public void setMode(String mode)
    {
        this.mode = mode;
    }

    public Integer getDays()
    {
        return this.days;
    }

    public void setDays(Integer days)
    {
        this.days = days;
    }

    /**
     * seq is a plain Integer field; no ordering between records is enforced here.
     */
    public Integer getSeq()
    {
        return this.seq;
    }

    public void setSeq(Integer seq)
    {
        this.seq = seq;
    }
}

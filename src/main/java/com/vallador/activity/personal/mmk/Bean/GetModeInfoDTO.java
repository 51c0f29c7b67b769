/*
 * Describes a training mode as a MessageDTO: mode name, contraction count, training days, sequence
 * and recovery-period count.
 */
package com.vallador.activity.personal.mmk.Bean;

public class GetModeInfoDTO extends MessageDTO
{
    /**
     * 收缩次数
     */
    private Integer nums;

    /**
     * 训练天数
     */
    private Integer days;

    /**
     * 训练模式
     */
    private String mode;

    /**
     * 时序
     */
    private Integer seq;
    
    /**
     * 恢复期次数
     */
    private Integer seqDays;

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
     * All numeric fields are Integer wrappers left null until set, so readers that unbox them must
     * check for null first.
     */
    public Integer getNums()
    {
        return this.nums;
    }

    public void setNums(Integer nums)
    {
        this.nums = nums;
    }

    public Integer getSeq()
    {
        return this.seq;
    }

    public void setSeq(Integer seq)
    {
        this.seq = seq;
    }

	/**
	 * No relation between seqDays and days or seq is enforced here.
	 */
	public Integer getSeqDays() {
		return seqDays;
	}

	public void setSeqDays(Integer seqDays) {
		this.seqDays = seqDays;
	}
    
    
}

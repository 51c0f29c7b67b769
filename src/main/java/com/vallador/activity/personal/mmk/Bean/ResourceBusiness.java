package com.vallador.activity.personal.mmk.Bean;

/**
 * The enum Resource business
 */
public enum ResourceBusiness {

    /**
     * Avatar resource business
     */
    AVATAR,

    /**
     * Sys resource business(系统相关图片)
     */
    SYS,

    /**
     * User resource business(用户相关图片)
     */
    USER,
    
    /**
     * Feedback相关图片
     */
    FEEDBACK,
    
    /**
     * Attach相关图片
     */
    ATTACH,
    
    /**
     * These names must match exactly wherever Enum.valueOf or name() maps them.
     */
    DOC,
    
    PHOTO,
    
    ESSAY,
    
    ALBUM,
    
    ;

}

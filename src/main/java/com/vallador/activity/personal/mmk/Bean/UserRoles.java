package com.vallador.activity.personal.mmk.Bean;

/**
 * <p>
 * 后台用户角色
 * </p>
 */
public enum UserRoles{

	/**
	 * 普通会员
	 */
	MEMBER,
	/**
	 * 超级管理员
	 */
	SUPERADMIN,
	/**
	 * 普通管理员
	 */
	ADMIN,
}

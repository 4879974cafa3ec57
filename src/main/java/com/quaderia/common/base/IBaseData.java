package com.quaderia.common.base;

/**
 * 数据管理接口
 */
public interface IBaseData {
}

package com.quaderia.common.base;

/**
 * Base of the data models. Models are made by DataManager through their no-argument constructor.
 */
public abstract class BaseModel {
}

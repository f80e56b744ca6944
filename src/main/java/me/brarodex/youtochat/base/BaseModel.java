package me.brarodex.youtochat.base;

/*
Model 层基类
*/

public class BaseModel implements IModel {

}

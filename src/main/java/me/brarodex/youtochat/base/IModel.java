package me.brarodex.youtochat.base;

/*
Model 层接口
*/

public interface IModel {
}

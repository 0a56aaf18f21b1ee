package com.teldenor.yx.rest.controller;

/**
 * 基础controller类
 */
public class BaseController {

}

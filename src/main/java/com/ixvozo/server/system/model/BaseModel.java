/*
 * Empty common parent type that several model classes here extend.
 */
package com.ixvozo.server.system.model;

public class BaseModel {
}

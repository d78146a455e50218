/*
 * The message joins id and version: "page" and "1" give "Schema page-1 not found".
 */
package com.selvoro.horizonclient.schema

class SchemaNotFoundException(schemaId: String, schemaVersion: String) :
    Exception("Schema $schemaId-$schemaVersion not found")

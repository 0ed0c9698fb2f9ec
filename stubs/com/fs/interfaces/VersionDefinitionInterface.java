package com.fs.interfaces;

/**
 * Stand-in for the maker's framework interface, which no registry serves: the version report
 * that com.dallelor.Version gives.
 */
public interface VersionDefinitionInterface
{
    String fetchDefinition();

    String fetchVersion();
}

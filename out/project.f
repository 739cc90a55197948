# demo: Demo register project

